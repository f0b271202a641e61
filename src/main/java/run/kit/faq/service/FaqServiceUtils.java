/*
 * Static length checks for FAQ questions and answers against the bounds in FaqServiceConstants;
 * null fails both checks.
 */
package run.kit.faq.service;

public class FaqServiceUtils {

	public static boolean validQuestion(String question) {
		if (question == null) return false;
		int len = question.length();
		// Example: "" gives length 0, which is below 1, so it fails; a 64-char question passes.
		return (len >= FaqServiceConstants.QUESTION_MIN_LENGTH) && 
			   (len <= FaqServiceConstants.QUESTION_MAX_LENGTH);
	}
	
	
	public static boolean validAnswer(String answer) {
		if (answer == null) return false;
		int len = answer.length();
		return (len >= FaqServiceConstants.ANSWER_MIN_LENGTH) && 
			   (len <= FaqServiceConstants.ANSWER_MAX_LENGTH);
	}
	
}
