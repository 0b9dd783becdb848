package cn.brirovia.sh.typingmania;

/**
 * Posted by StudyListener to show a hint, given as a string resource id, in tipsText.
 */
final class ScoreTextTask implements Runnable {
	
  final StudyListener owner;
  final int hint;
  
  ScoreTextTask(StudyListener owner, int hint) {
    this.owner = owner;
    this.hint = hint;
  }
	
	@Override
	public final void run() {
		this.owner.activity.tipsText.setText(this.hint);
	}

}
