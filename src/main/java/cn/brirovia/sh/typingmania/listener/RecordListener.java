package cn.brirovia.sh.typingmania.listener;

/**
 * Receives a key's press, with its label and its window position, and the key's release.
 */
public interface RecordListener {
  
  void onReset();
  
  void onRecord(String key, int x, int y);
}
