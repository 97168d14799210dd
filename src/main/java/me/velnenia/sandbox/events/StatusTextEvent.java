package me.velnenia.sandbox.events;

/**
 * Carries the drawer's status text, fixed at construction; there is no setter.
 */
public class StatusTextEvent {
   private String text;

   public StatusTextEvent(String text){
      this.text=text;
   }

   public String getText(){
      return text;
   }
}
