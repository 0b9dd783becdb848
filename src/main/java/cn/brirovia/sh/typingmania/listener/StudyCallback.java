package cn.brirovia.sh.typingmania.listener;

/**
 * Implemented by StudyListener; signals that study has finished and which hint (a string id) to show.
 */
public interface StudyCallback {
	
	void onStudyFinished();
	
	void showHint(int hint);
}
