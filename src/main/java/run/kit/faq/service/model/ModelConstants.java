/*
 * Field-name keys for the FAQ result models; every key except instId names a field that
 * ModelFactory sets.
 */
package run.kit.faq.service.model;

public interface ModelConstants {

	String PARAM_INST_ID         = "instId";
	String PARAM_STATUS          = "status";
	String PARAM_MESSAGE         = "message";
	String PARAM_INFOS           = "infos";
	String PARAM_LAST_MODIFIED   = "lastModified";
	
	/**
	 * removedIds and lastModifiedNew correspond to fields that, among these models, only
	 * SyncResult carries.
	 */
	String PARAM_REMOVED_IDS     = "removedIds";
	String PARAM_LAST_MODIFIED_NEW = "lastModifiedNew";
	
	String PARAM_TYPE            = "type";
	String PARAM_RESOLVED        = "resolved";
	String PARAM_UNSOLVED        = "unsolved";
	String PARAM_QUESTION        = "question";
	String PARAM_ANSWER          = "answer";
	String PARAM_PACKAGE_ID      = "packageId";
	
}
