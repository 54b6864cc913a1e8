package stubs.server;

import app.messages.AccountRequest;
import app.messages.AddressIdRequest;
import app.messages.AddressItem;
import app.messages.AddressListResponse;
import app.messages.EmptyReply;
import app.messages.GeoPoint;
import app.messages.LocationReport;
import app.messages.TimedResponse;

import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/** The logged-in student's saved addresses: add, delete, set the default one, list. */
final class AddressRoutes {
    private final AtomicLong nextId = new AtomicLong(5001);

    void into(Map<String, Route> routes) {
        routes.put("/pt/v1/student/info/addaddress", (call, user) -> add(call, user));
        routes.put("/pt/v1/student/info/deladdress", (call, user) -> delete(call, user));
        routes.put("/pt/v1/student/info/setdefaultaddress", (call, user) -> setDefault(call, user));
        routes.put("/pt/v2/student/getaddresslist", (call, user) -> list(call, user));
    }

    /**
     * LocationReport {location, title = detail, accuracy = city id, address = city name}; answers TimedResponse
     * {timestamp = the new address id}.
     */
    TimedResponse add(Call call, Account user) {
        LocationReport request = call.read(new LocationReport());
        GeoPoint at = request.location != null ? request.location : new GeoPoint();
        Place place = new Place(nextId.getAndIncrement(), request.accuracy, request.address, at.latitude, at.longitude,
                request.title);
        synchronized (user) {
            user.places.add(place);
        }
        TimedResponse response = new TimedResponse();
        response.response = Call.ok();
        response.timestamp = place.id;
        return response;
    }

    /** AddressIdRequest; 1201 when the student has no such address. */
    EmptyReply delete(Call call, Account user) {
        Place place = find(user, call.read(new AddressIdRequest()).addressId);
        synchronized (user) {
            user.places.remove(place);
        }
        return ok();
    }

    /** AddressIdRequest; makes it the only default one. 1201 when the student has no such address. */
    EmptyReply setDefault(Call call, Account user) {
        Place place = find(user, call.read(new AddressIdRequest()).addressId);
        synchronized (user) {
            for (Place other : user.places) {
                other.isDefault = other == place;
            }
        }
        return ok();
    }

    /** AccountRequest (the logged-in student's own list is given whatever it names); AddressListResponse. */
    AddressListResponse list(Call call, Account user) {
        call.read(new AccountRequest());
        AddressListResponse response = new AddressListResponse();
        response.response = Call.ok();
        synchronized (user) {
            response.addresses = new AddressItem[user.places.size()];
            for (int i = 0; i < user.places.size(); i++) {
                Place place = user.places.get(i);
                AddressItem item = new AddressItem();
                item.id = place.id;
                item.cityId = place.cityId;
                item.cityName = place.cityName == null ? "" : place.cityName;
                item.location = new GeoPoint();
                item.location.latitude = place.latitude;
                item.location.longitude = place.longitude;
                item.detail = place.detail == null ? "" : place.detail;
                item.isDefault = place.isDefault;
                response.addresses[i] = item;
            }
        }
        return response;
    }

    private static Place find(Account user, long id) {
        synchronized (user) {
            for (Place place : user.places) {
                if (place.id == id) {
                    return place;
                }
            }
        }
        throw new Refusal(1201, "地址不存在");
    }

    private static EmptyReply ok() {
        EmptyReply reply = new EmptyReply();
        reply.response = Call.ok();
        return reply;
    }
}
