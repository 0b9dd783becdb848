package cn.brirovia.sh.typingmania.listener;

/**
 * Implemented by StudyListener; signals that study has finished and that the counter changed.
 */
public interface StudyCallback {
	
	void onStudyFinished();
	
	void showHint(int count);
}
