/*
 * Holds one tab position, zero when built without an argument.
 */
package upzy.oil.renlarex.com.oil_app.module.main;

public class MainEvent {

  public int position;

  public MainEvent() {
  }

  public MainEvent(int position) {
    this.position = position;
  }
}
