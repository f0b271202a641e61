/*
 * Record for one FAQ entry: feedback counters, type text, question and answer, on top of the id,
 * ordinal and timestamps held by LIOrdinalRecord. The fields are protected so that ModelFactory,
 * in the same package, can fill an instance made by the no-arg constructor.
 */
package run.kit.faq.service.model;

import run.kit.data.record.LIOrdinalRecord;

public class FaqInfo extends LIOrdinalRecord {

	protected int resolved;
	protected int unsolved;
	protected String type;
	protected String question;
	protected String answer;
	
	/**
	 * Starts with zero counts and empty strings rather than nulls.
	 */
	protected FaqInfo() {
		super();
		this.resolved = 0;
		this.unsolved = 0;
		this.type = "";
		this.question = "";
		this.answer = "";
	}
	
	/**
	 * Stores the given strings as passed, nulls included; no length check happens here.
	 */
	public FaqInfo(long id, int ordinal, int resolved, int unsolved, String type, String question, String answer, long createTime, long modifyTime, long removeTime) {
		super(id, ordinal, createTime, modifyTime, removeTime);
		this.resolved = resolved;
		this.unsolved = unsolved;
		this.type = type;
		this.question = question;
		this.answer = answer;
	}

	public int getResolved() {
		return resolved;
	}

	public int getUnsolved() {
		return unsolved;
	}

	public String getType() {
		return type;
	}

	public String getQuestion() {
		return question;
	}

	public String getAnswer() {
		return answer;
	}
	
}
