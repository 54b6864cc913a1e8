/*
 * Checked exception with a message and optional cause, thrown by ServiceInfoProvider.bindService.
 */
package service.query;

public class ServiceException extends Exception{

	public ServiceException(String string) {
		super(string);
	}

	public ServiceException(String string, Exception serviceException) {
		super(string, serviceException);
	}
}
