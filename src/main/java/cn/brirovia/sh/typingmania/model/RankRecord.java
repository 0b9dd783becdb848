/*
 * One ranking row, a time text and a score, set only by the constructors.
 */
package cn.brirovia.sh.typingmania.model;

public final class RankRecord {
	private String time;
	private int score;

	public RankRecord() {
	}

	public RankRecord(String time, int score) {
		this.time = time;
		this.score = score;
	}

	public final String getTime() {
		return time;
	}

	public final int getScore() {
		return score;
	}
}
