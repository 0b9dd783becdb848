/*
 * Receives integer progress updates and a completion signal.
 */
package cn.brirovia.sh.typingmania.listener;

public interface ProgressListener {
  
  void onProgress(int progress);
  
  void onDone();
}
