/*
 * Lazily created singleton that keeps the user's saved addresses in sync with the server. Each
 * add, delete, set-default or load call sends one ApiRequest2 request. On success it updates
 * AddressRepository and notifies every registered AddressListener with result 0; on error it
 * notifies with result 1. After an add, a delete or a load, ensureDefault promotes the first
 * listed address when none is flagged default, and that issues a further set-default request. The
 * repository is the shared state, and getAddressList always hands out a reversed copy of it.
 */
package app.resources;

import android.text.TextUtils;

import app.url.ApiUrl;
import app.location.Callback;
import app.location.ListenerRegistry;
import account.DataCache;
import account.UserSession;
import ce.error.AppException;
import util.log.Logger;
import app.messages.AccountRequest;
import app.messages.AddressIdRequest;
import app.messages.AddressItem;
import app.messages.AddressListResponse;
import app.messages.GeoPoint;
import app.messages.LocationReport;
import app.messages.EmptyReply;
import app.messages.TimedResponse;
import app.grade.Address;
import app.grade.City;
import app.grade.LatLng2;
import app.grade.SavedAddress;
import app.api.ApiCallback;
import app.api.ApiRequest2;
import app.address.AddressRepository;

import java.util.ArrayList;
import java.util.List;

public class AddressManager extends ListenerRegistry {
	/**
	 * Volatile so a thread that passes the unlocked null check sees a fully built instance.
	 */
	public static volatile AddressManager instance = null;

	/**
	 * Double-checked locking: the lock is taken only while the instance is still null, and the
	 * second check stops two threads from each creating one.
	 */
	public static AddressManager getInstance() {
		if (instance == null) {
			synchronized (AddressManager.class) {
				if (instance == null) {
					instance = new AddressManager();
				}
			}
		}
		return instance;
	}

	/**
	 * Returns a new list, so callers may change it without touching the repository; for example, a
	 * repository list of [A, B, C] is returned as [C, B, A]. A null repository list gives an empty
	 * result.
	 */
	public List<SavedAddress> getAddressList() {
		// repository order, reversed
		List<SavedAddress> addresses = new ArrayList<>();
		ArrayList<SavedAddress> larger = AddressRepository.getInstance().getAddressList();
		synchronized (AddressRepository.getInstance()) {
			for (int i = (larger != null ? larger.size() : 0) - 1; i >= 0; i--) {
				addresses.add(larger.get(i));
			}
		}
		return addresses;
	}

	public void addAddress(Address address) {
		addAddress(address, false);
	}

	/**
	 * The geo point's longitude takes latLng.latitude and its latitude takes latLng.longitude;
	 * loadAddressList passes location.longitude first when it builds LatLng2.
	 */
	public void addAddress(final Address address, final boolean setDefault) {
		GeoPoint geoPoint = new GeoPoint();
		geoPoint.longitude = address.latLng.latitude;
		geoPoint.latitude = address.latLng.longitude;

		final LocationReport param = new LocationReport();
		param.location = geoPoint;
		param.title = TextUtils.isEmpty(address.detail) ? "" : address.detail;
		param.hasTitle = true;
		// The city id travels in the accuracy field and the city name in the address field of the
		// report.
		param.accuracy = address.city.id;
		param.address = address.city.name;

		ApiRequest2 request = new ApiRequest2(ApiUrl.ADD_ADDRESS_URL.getService());
		request.setRequestBody(param);
		request.setCallback(new ApiCallback(TimedResponse.class) {
			@Override
			public void onSuccess(Object o) {
				TimedResponse info = (TimedResponse) o;
				// The saved entry is built from the reply's timestamp and the submitted address,
				// and it exists locally only after the server accepts it.
				SavedAddress savedAddress = new SavedAddress(info.timestamp, address);
				AddressRepository.getInstance().addAddress(savedAddress);
				// Listeners hear about the add before the default is handled, and any default
				// change reaches them later through its own request.
				onAdded(0, savedAddress);
				if (setDefault) {
					setDefaultAddress(savedAddress);
				} else {
					ensureDefault();
				}
			}

			@Override
			public void onError(AppException e, boolean showMsg, int mark, Object extra) {
				Logger.log("AddressManager", "reqAddAddress onDealError");
				onAdded(1, null);
			}
		});
		request.send();
	}

	/**
	 * On success the entry is removed and ensureDefault runs, so deleting the default address
	 * promotes whichever address now comes first in the list.
	 */
	public void deleteAddress(final SavedAddress saved) {
		AddressIdRequest param = new AddressIdRequest();
		param.addressId = saved.getAddressId();

		ApiRequest2 request = new ApiRequest2(ApiUrl.DELETE_ADDRESS_URL.getService());
		request.setRequestBody(param);
		request.setCallback(new ApiCallback(EmptyReply.class) {
			@Override
			public void onSuccess(Object o) {
				AddressRepository.getInstance().removeAddress(saved);
				onDeleted(0, saved);
				ensureDefault();
			}

			@Override
			public void onError(AppException e, boolean showMsg, int mark, Object extra) {
				Logger.log("AddressManager", "reqDeleteAddress onDealError");
				onDeleted(1, null);
			}
		});
		request.send();
	}

	/**
	 * Scans the reversed list and returns the first entry flagged default, or null when the list
	 * is empty or has no default.
	 */
	public SavedAddress getDefaultAddress() {
		List<SavedAddress> addresses = getAddressList();
		if (addresses != null) {
			for (int i = 0, size = addresses.size(); i < size; i++) {
				SavedAddress saved = addresses.get(i);
				if (saved.isDefault()) return saved;
			}
		}
		return null;
	}

	/**
	 * On success the old default is cleared and the new one is flagged, each by removing the entry
	 * and reinserting it at the index returned, so list positions are kept. When the old default
	 * has the same id as the selected one, only the selected entry is rewritten. Failure leaves
	 * the repository unchanged.
	 */
	public void setDefaultAddress(final SavedAddress selected) {
		AddressIdRequest param = new AddressIdRequest();
		param.addressId = selected.getAddressId();

		ApiRequest2 request = new ApiRequest2(ApiUrl.SET_DEFAULT_ADDRESS_URL.getService());
		request.setRequestBody(param);
		request.setCallback(new ApiCallback(EmptyReply.class) {
			@Override
			public void onSuccess(Object o) {
				SavedAddress old = getDefaultAddress();
				if (old != null && old.getAddressId() != selected.getAddressId()) {
					final int oldIndex = AddressRepository.getInstance().removeAddress(old);
					old.setDefault(false);
					AddressRepository.getInstance().insertAddress(oldIndex, old);
				}
				final int index = AddressRepository.getInstance().removeAddress(selected);
				selected.setDefault(true);
				AddressRepository.getInstance().insertAddress(index, selected);
				onDefaultChanged(0, selected);
			}

			@Override
			public void onError(AppException e, boolean showMsg, int mark, Object extra) {
				onDefaultChanged(1, null);
			}
		});
		request.send();
	}

	/**
	 * Replaces the whole repository with the server list: clearAll runs before the length check,
	 * so an empty reply leaves no addresses. Null entries are skipped, and the rest are added from
	 * last to first.
	 */
	public void loadAddressList() {
		AccountRequest param = new AccountRequest();
		param.accountId = UserSession.getAccountId();

		ApiRequest2 request = new ApiRequest2(ApiUrl.GET_ADDRESS_LIST_URL.getService());
		request.setRequestBody(param);
		request.setCallback(new ApiCallback(AddressListResponse.class) {
			@Override
			public void onSuccess(Object o) {
				AddressItem[] r = ((AddressListResponse) o).addresses;
				AddressRepository.getInstance().clearAll();
				if (r.length > 0) {
					List<SavedAddress> addressList = new ArrayList<SavedAddress>();

					for (AddressItem rd : r) {
						if (rd != null) {
							City city = DataCache.getInstance().getOrCreateCityById(rd.cityId, rd.cityName);
							LatLng2 latLng = new LatLng2(rd.location.longitude, rd.location.latitude);
							Address address = new Address(rd.detail, latLng, city);
							addressList.add(new SavedAddress(rd.id, address, rd.isDefault));
						}
					}

					// added in reverse order of the response
					for (int i = addressList.size() - 1; i >= 0; i--) {
						AddressRepository.getInstance().addAddress(addressList.get(i));
					}
				}
				onListLoaded(0);
				ensureDefault();
			}

			@Override
			public void onError(AppException e, boolean showMsg, int mark, Object extra) {
				onListLoaded(1);
			}
		});
		request.send();
	}

	/**
	 * Acts only when no address is flagged default and the list is non-empty. The first element of
	 * getAddressList is sent to setDefaultAddress, and the repository changes only after the
	 * server confirms.
	 */
	public final void ensureDefault() {
		AddressManager manager = AddressManager.getInstance();
		SavedAddress defaultAddress = manager.getDefaultAddress();
		if (defaultAddress == null) {
			List<SavedAddress> list = manager.getAddressList();
			if (list != null && list.size() > 0) {
				defaultAddress = list.get(0);
				manager.setDefaultAddress(defaultAddress);
			}
		}
	}

	/**
	 * Only listeners that are AddressListener instances receive the call; result 0 means success
	 * and 1 means failure, the same for all four notifiers.
	 */
	public final void onListLoaded(int result) {
		for (Callback v : listeners) {
			if (v instanceof AddressListener) {
				((AddressListener) v).onListLoaded(result);
			}
		}
	}

	public final void onAdded(int result, SavedAddress saved) {
		for (Callback v : listeners) {
			if (v instanceof AddressListener) {
				((AddressListener) v).onAdded(result, saved);
			}
		}
	}

	public final void onDeleted(int result, SavedAddress saved) {
		for (Callback v : listeners) {
			if (v instanceof AddressListener) {
				((AddressListener) v).onDeleted(result, saved);
			}
		}
	}

	public final void onDefaultChanged(int result, SavedAddress saved) {
		for (Callback v : listeners) {
			if (v instanceof AddressListener) {
				((AddressListener) v).onDefaultChanged(result, saved);
			}
		}
	}

	/**
	 * Every method is an empty default, so a subclass overrides only the events it needs.
	 */
	public static class AddressListener extends Callback {
		public void onListLoaded(int result) {
		}

		public void onAdded(int result, SavedAddress saved) {
		}

		public void onDeleted(int result, SavedAddress saved) {
		}

		public void onDefaultChanged(int result, SavedAddress saved) {
		}
	}
}
