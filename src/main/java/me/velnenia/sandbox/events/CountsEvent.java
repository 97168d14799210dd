/*
 * Carries a package-name-to-count map to bus subscribers, holding the map by reference.
 */
package me.velnenia.sandbox.events;

import java.util.HashMap;

public class CountsEvent {
   public HashMap<String, Integer> counts;

   public CountsEvent(HashMap<String, Integer> counts){
      this.counts=counts;
   }
}
