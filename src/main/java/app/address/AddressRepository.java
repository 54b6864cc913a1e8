/*
 * Keeps an in-memory list of the current user's saved addresses and mirrors every change to
 * AddressDao. Each mutation first updates the list under the object's lock, then hands a
 * CallbackTask to addressDao.execute so the same change is written to the database, and the
 * caller's callback is passed to that task. reload is the only method that assigns addressDao and
 * creates the list, so it must run before insertAddressWithCallback, removeAddressWithCallback or
 * clearWithCallback. The same list object is reused across reloads, so a reference taken from
 * getAddressList sees later contents.
 */
package app.address;

import account.CallbackTask;
import account.UserSession;
import app.grade.SavedAddress;

import java.util.ArrayList;

public class AddressRepository {
    public ArrayList<SavedAddress> addresses;
    public AddressDao addressDao;

    public static AddressRepository instance;

    public static AddressRepository getInstance() {
        if (instance == null) {
            instance = new AddressRepository();
        }

        return instance;
    }

    /**
     * The list is created empty right away, so callers get a non-null list while the load task
     * runs. The task then replaces the list's contents under the lock.
     */
    public void reload() {
        addressDao = AddressDao.getInstance();
        synchronized (this) {
            if (addresses == null) {
                addresses = new ArrayList<>();
            }
        }
        CallbackTask<Boolean> task = new CallbackTask<Boolean>(null) {
            @Override
            public Boolean call() {
                ArrayList<SavedAddress> savedAddresses = addressDao.loadAddresses();
                synchronized (AddressRepository.this) {
                    if (addresses == null) {
                        addresses = savedAddresses;
                    } else {
                        // Clearing and refilling keeps the same list instance that earlier callers
                        // of getAddressList already hold.
                        addresses.clear();
                        addresses.addAll(savedAddresses);
                    }
                }
                return true;
            }
        };

        addressDao.execute(task);
    }

    /**
     * Returns the live list, not a copy, so the other methods' changes show through it.
     */
    public ArrayList<SavedAddress> getAddressList() {
        return addresses;
    }

    public void clearAll() {
        clearWithCallback(null);
    }

    /**
     * Deletes directly through the DAO instance within this call instead of queuing a task. It
     * also accepts a list that reload never created.
     */
    public synchronized void clearSync() {
        AddressDao.getInstance().deleteAll();
        if (addresses != null) {
            addresses.clear();
        }
    }

    public int removeAddress(SavedAddress savedAddress) {
        return removeAddressWithCallback(savedAddress, null);
    }

    public synchronized void clearWithCallback(CallbackTask.DataCallback<Boolean> callback) {
        addresses.clear();
        addressDao.execute(new CallbackTask<Boolean>(callback) {
            @Override
            public Boolean call() {

                addressDao.deleteAll();
                return true;
            }
        });
    }

    public void addAddress(SavedAddress savedAddress) {
        insertAddress(-1, savedAddress);
    }

    public void insertAddress(int position, SavedAddress savedAddress) {
        insertAddressWithCallback(position, savedAddress, null);
    }

    /**
     * An out-of-range position appends instead: with three addresses, position -1 or 7 becomes 3.
     * A null address is ignored and no task is queued.
     */
    public synchronized void insertAddressWithCallback(int position, SavedAddress savedAddress, CallbackTask.DataCallback<Boolean> callback) {

        if (savedAddress == null) return;

        int size = addresses.size();

        if (position < 0 || position > size) {
            position = size;
        }

        addresses.add(position, savedAddress);

        addressDao.execute(new CallbackTask<Boolean>(callback) {
            @Override
            public Boolean call() {
                addressDao.saveAddress(savedAddress);
                return true;
            }
        });
    }

    public synchronized int removeAddressWithCallback(SavedAddress savedAddress, CallbackTask.DataCallback<Boolean> callback) {
        if (savedAddress == null) return -1;

        // indexOf relies on SavedAddress.equals. The method returns the removed index, or -1 when
        // the address is null or not in the list, and in that case nothing is deleted.
        int index = addresses.indexOf(savedAddress);

        if (index >= 0) {
            addresses.remove(index);

            // The JSON text is computed before the task is queued, and the DAO deletes only rows
            // whose stored text equals it exactly.
            final String string = savedAddress.toJson();
            addressDao.execute(new CallbackTask<Boolean>(callback) {
                @Override
                public Boolean call() {
                    addressDao.deleteAddress(string);
                    return true;
                }
            });
        }

        return index;
    }

}
