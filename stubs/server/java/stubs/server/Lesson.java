package stubs.server;

/** One lesson of a student's timetable: its id, title, teacher and time (epoch milliseconds, length in minutes). */
record Lesson(String id, String title, String teacher, long start, int minutes) {}
