/*
 * Carries no fields or behaviour; it has only an empty public constructor.
 */
package run.kit.app.service.model;

/**
 * 应用唯一标识
 */
@SuppressWarnings({"all"})
public class AppId {

	public AppId() {
	}
}
