package ads;

import android.view.View;

/** Takes a view with its details; none of the arguments are stored. */
public final class ViewBinder {

  public ViewBinder(View view, int type) {}

  /**
   * The detail string is ignored as well; neither constructor keeps anything.
   */
  public ViewBinder(View view, int type, String detail) {}
}
