/*
 * Keeps a reference to the CleanReminder that creates it and has no behavior of its own.
 */
package me.velnenia.sandbox.proxy;

class ReminderHolder {

    final CleanReminder owner;

    ReminderHolder(CleanReminder reminder) {
        super();
        this.owner = reminder;
    }

}
