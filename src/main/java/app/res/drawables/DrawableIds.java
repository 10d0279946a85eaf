/*
 * Holds two named int constants in a nested holder class that cannot be instantiated.
 */
package app.res.drawables;

public final class DrawableIds {

  private DrawableIds() {
  }

  public static final class DrawableAliases {

    public static final int ID_7F080436 = 2131231798;

    public static final int ID_7F080437 = 2131231799;

    private DrawableAliases() {
    }
  }

}
