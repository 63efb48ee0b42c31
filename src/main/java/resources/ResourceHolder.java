package resources;

/**
 * Holds the app instance id that Play services measurement gives; CommonUtils implements it.
 */
public interface ResourceHolder {
    Object getAppInstanceId();
}
