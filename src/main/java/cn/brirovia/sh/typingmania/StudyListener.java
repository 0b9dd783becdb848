/*
 * Bridges study callbacks to the UI by posting tasks to StudyActivity's static handler: finishing
 * returns to the game through ReturnToGameTask, and hints are shown by ScoreTextTask.
 */
package cn.brirovia.sh.typingmania;

import cn.brirovia.sh.typingmania.listener.StudyCallback;

final class StudyListener implements StudyCallback {
	
  final StudyActivity activity;
  
  StudyListener(StudyActivity activity) {
    this.activity = activity;
  }
	
	@Override
	public final void onStudyFinished() {
		StudyActivity.handler.post(new ReturnToGameTask(this));
	}

	@Override
	public final void showHint(int hint) {
		StudyActivity.handler.post(new ScoreTextTask(this, hint));
	}

}
