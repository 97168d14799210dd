package me.velnenia.sandbox.events;

/**
 * Carries one package name, fixed at construction; there is no setter.
 */
public class PackageEvent {
   private String packageName;

   public PackageEvent(String packageName){
      this.packageName=packageName;
   }

   public String getPackageName(){
      return packageName;
   }
}
