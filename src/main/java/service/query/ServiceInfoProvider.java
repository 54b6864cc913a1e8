/*
 * Declares binding to a component's service with given flags, which may throw ServiceException,
 * and listing service names.
 */
package service.query;

import android.content.ComponentName;
import android.content.Context;

import java.util.List;

public interface ServiceInfoProvider {

	public void bindService(Context context, ComponentName component, int bindFlag) throws ServiceException;

	public List<String> getServiceNames();
}
