/*
 * Runnable, posted through StudyListener, that leaves the study screen: it starts GameActivity
 * with is_from_study_view set to true, then finishes the owner's StudyActivity.
 */
package cn.brirovia.sh.typingmania;

import android.content.Intent;

final class ReturnToGameTask implements Runnable {
	
  final StudyListener owner;
  
  ReturnToGameTask(StudyListener owner) {
    this.owner = owner;
  }
	
	@Override
	public final void run() {
		Intent intent = new Intent(this.owner.activity, GameActivity.class);
		intent.putExtra("is_from_study_view", true);
		this.owner.activity.startActivity(intent);
		this.owner.activity.finish();
	}

}
