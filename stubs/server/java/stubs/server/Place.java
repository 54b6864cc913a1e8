package stubs.server;

/** One saved address of a student. */
final class Place {
    final long id;
    final int cityId;
    final String cityName;
    final double latitude;
    final double longitude;
    final String detail;
    boolean isDefault;

    Place(long id, int cityId, String cityName, double latitude, double longitude, String detail) {
        this.id = id;
        this.cityId = cityId;
        this.cityName = cityName;
        this.latitude = latitude;
        this.longitude = longitude;
        this.detail = detail;
    }
}
