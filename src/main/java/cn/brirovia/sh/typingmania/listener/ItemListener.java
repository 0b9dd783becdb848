package cn.brirovia.sh.typingmania.listener;

import cn.brirovia.sh.typingmania.view2.TypingTextView;

/**
 * Callbacks of a falling TypingTextView: it landed, a right letter was typed, it was finished
 * (typed, or exploded by a bomb), or a wrong key was typed.
 */
public interface ItemListener {
  
  void onLanded(TypingTextView itemView);
  
  void onLetterTyped();
  
  void onFinished(TypingTextView itemView, boolean showHit);
  
  void onWrongKey(TypingTextView itemView);
}
