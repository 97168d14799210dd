/*
 * Mutable data for one detail row. A value of -1 in type, iconRes or labelRes marks a field
 * buildItems has not set.
 */
package me.velnenia.sandbox.ui.adapter;

class DetailItem {
  String title;
  String subtitle;
  String suffix;
  int count;
  boolean visible;
  final DetailAdapter adapter;
  int type;
  int iconRes;
  int labelRes;

  DetailItem(DetailAdapter adapter) {
    this.adapter = adapter;
    this.type = -1;
    this.iconRes = -1;
    this.labelRes = -1;
  }
}
