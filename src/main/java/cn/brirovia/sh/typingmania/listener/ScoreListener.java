package cn.brirovia.sh.typingmania.listener;

import java.util.ArrayList;

/**
 * Receives a finished game's accuracy, play time, speed, score and unlocked achievements, and the
 * pause button's signal.
 */
public interface ScoreListener {
  
  void showResult(int accuracy, String playTime, int speed, int score, ArrayList<String> achievements);
  
  void onPause();
}
