package cn.brirovia.sh.typingmania.listener;

import java.util.ArrayList;

/**
 * Receives a finished game's score, duration and success and failure counts, plus a ready signal.
 */
public interface ScoreListener {
  
  void showResult(int score, String duration, int successCount, int failedCount, ArrayList results);
  
  void onPause();
}
