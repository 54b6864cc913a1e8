package stubs.server;

/** One lesson of a student's timetable: its id, title and time (epoch milliseconds, length in minutes). */
record Lesson(String id, String title, long start, int minutes) {}
