package cn.brirovia.sh.typingmania.listener;

import cn.brirovia.sh.typingmania.view2.TypingTextView;

/**
 * Lifecycle callbacks for TypingTextView items: added, started, updated or missed, and removed.
 */
public interface ItemListener {
  
  void onAdd(TypingTextView itemView);
  
  void onStart();
  
  void onUpdate(TypingTextView itemView, boolean isMissed);
  
  void onRemove(TypingTextView itemView);
}
