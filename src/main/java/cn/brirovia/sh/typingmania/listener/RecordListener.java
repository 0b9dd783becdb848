package cn.brirovia.sh.typingmania.listener;

/**
 * Receives reset events and recorded entries with a duration, index and typed count.
 */
public interface RecordListener {
  
  void onReset();
  
  void onRecord(String duration, int index, int typed);
}
