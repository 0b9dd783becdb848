package cn.brirovia.sh.typingmania;

/**
 * Posted by StudyListener to show a hint, given as a string resource id, in tipsText.
 */
final class ScoreTextTask implements Runnable {
	
  final StudyListener owner;
  final int count;
  
  ScoreTextTask(StudyListener owner, int count) {
    this.owner = owner;
    this.count = count;
  }
	
	@Override
	public final void run() {
		this.owner.activity.tipsText.setText(this.count);
	}

}
