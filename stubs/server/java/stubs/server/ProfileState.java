package stubs.server;

import java.util.List;

/** A student's profile as the server stand-in holds it: name, city id, grade id and saved addresses. */
public record ProfileState(String name, int cityId, int gradeId, List<SavedPlace> places) {
    /** One saved address. */
    public record SavedPlace(long id, int cityId, String cityName, String detail, double latitude, double longitude,
                             boolean isDefault) {}
}
