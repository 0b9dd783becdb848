package cn.brirovia.sh.typingmania;

public final class StyleableIds {
  
  /**
   * The two index constants below select entries of this array.
   */
  public static final int[] KeyBoardButton = {2130771968, 2130771969};
  
  public static final int KeyBoardButton_buttonValue = 0;

  public static final int KeyBoardButton_buttonClickBitmap = 1;
}
