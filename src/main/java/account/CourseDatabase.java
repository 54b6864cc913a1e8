/*
 * Caches per-account reference data in a local SQLite database: cities, districts, courses,
 * grades, grade groups, sub-courses, grade-course links and scores, plus reads of a tips table.
 * Each entity has a writer, a clear method that deletes every row of its table, and a reader that
 * walks a cursor and maps columns back onto model objects. Writers either insert blindly or upsert
 * by checking hasRow on one key column and then updating or inserting. Most writers hand their
 * work to runTask from BaseDao, while insertScore, upsertCity and the clear methods use the
 * database field directly. The database field that open sets must be usable before any reader or
 * writer runs.
 */
package account;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.util.SparseArray;

import app.grade.City;
import app.grade.CourseInfo;
import app.grade.Grade;
import app.grade.Tip2;
import app.info.PinyinUtil;
import app.messages.DistrictItem;
import app.messages.Detail;
import app.messages.GradeGroupInfo;
import proto.messages.ResultInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CourseDatabase extends BaseDao {
	
	public CourseDatabase(Context context, String accountName) {
		super(context, accountName);
	}
	
	// Static accessor so the transaction task can reach upsertCity
	public static void upsertCityWith(CourseDatabase courseDatabase, City city) {
		courseDatabase.upsertCity(city);
	}

	/**
	 * Maps the row the cursor currently points at onto a City, so the caller must have moved the
	 * cursor onto a row first. Each flag column counts as true only when it holds exactly 1.
	 * City.create takes is_hot before is_test, the reverse of the order upsertCity writes them.
	 */
	public final City readCity(Cursor query) {
		City city = City.create(query.getInt(query.getColumnIndex("id")), 
				query.getString(query.getColumnIndex("name")), 
				query.getInt(query.getColumnIndex("city_code")), 
				query.getInt(query.getColumnIndex("city_isopen")) == 1, 
				query.getInt(query.getColumnIndex("city_isvisible")) == 1, 
				query.getInt(query.getColumnIndex("city_isstationed")) == 1, 
				query.getInt(query.getColumnIndex("city_is_hot")) == 1,
				query.getInt(query.getColumnIndex("city_is_test")) == 1);
		return city;
	}
	
	public void clearCities()
	{
		// Deletes every city, including the city_alpha values, and nothing refills the table until
		// upsertCity or upsertCities runs again.
		database.execSQL(String.format("DELETE FROM %s", "t_city_list"));
	}

	/**
	 * Records one grade-course link with a plain insert and no existence check, so calling it
	 * twice with the same pair stores two rows; getCourseGradeMap later collapses such duplicates.
	 */
	public void addGradeCourse(final int gradeId, final int courseId) {
		runTask(new CallbackTask<Boolean>(null) {
			@Override
			public Boolean call() {
				ContentValues values = new ContentValues();
				values.put("grade_id", gradeId);
				values.put("course_id", courseId);
				// The second insert argument only matters when values is empty, which cannot
				// happen here because both columns are always put.
				database.insert("t_grade_course_list", "grade_id", values);
				return true;
			}
		});
	}

	@Override
	public void open(Context context) {
		try {
			// If opening fails, the exception is printed and swallowed, so database keeps whatever
			// value it had before and later calls depend on that.
			database = new CourseOpenHelper(context).getWritableDatabase();
		} catch (SQLiteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Writes one score row directly, without runTask and without checking for an existing
	 * score_type, so repeated calls with the same errorCode add duplicate rows; hasScore can be
	 * called first to avoid that.
	 */
	public void insertScore(ResultInfo result) {
		ContentValues values = new ContentValues();
		values.put("score_type", result.errorCode);
		values.put("score_amount", result.count);
		values.put("score_name", result.label);
		values.put("score_description", result.token);
		database.insert("t_score", "score_type", values);
	}

	/**
	 * Appends a district with no existence check; code becomes district_id, message the name, flag
	 * is_open as 1 or 0, and size the owning city_id, the same mapping getAllDistricts reads back.
	 */
	public void insertDistrict(final Detail detail) {
		runTask(new CallbackTask<Boolean>(null) {
			@Override
			public Boolean call() {
				ContentValues values = new ContentValues();
				values.put("district_id", detail.code);
				values.put("district_name", detail.message);
				values.put("is_open", detail.flag ? 1 : 0);
				values.put("city_id", detail.size);
				database.insert("t_city_district", "city_id", values);
				return true;
			}
		});
	}

	/**
	 * Keys the group on info.status stored as grade_group_type. Example: two calls with status 2
	 * and names A then B leave a single row named B, because the second call finds the row through
	 * hasRow and updates it.
	 */
	public final void upsertGradeGroup(final GradeGroupInfo info) {
		runTask(new CallbackTask<Boolean>(null) {
			@Override
			public Boolean call() {
				boolean exists = hasRow("t_grade_group", "grade_group_type", String.valueOf(info.status));
				ContentValues values = new ContentValues();
				values.put("grade_group_type", info.status);
				values.put("grade_group_name", info.message);
				values.put("is_open", info.flag ? 1 : 0);
				if (exists) {
					database.update("t_grade_group", values, "grade_group_type=?", new String[] {String.valueOf(info.status)});
				} else {
					database.insert("t_grade_group", "grade_group_type", values);
				}
				return true;
			}
		});
	}

	/**
	 * Same upsert pattern keyed on item.count as secondary_course_id; item.retries is stored as
	 * the parent course_id and item.active as 1 or 0.
	 */
	public final void upsertSubCourse(final DistrictItem item) {
		runTask(new CallbackTask<Boolean>(null) {
			@Override
			public Boolean call() {
				boolean exists = hasRow("t_sub_course", "secondary_course_id", String.valueOf(item.count));
				ContentValues values = new ContentValues();
				values.put("secondary_course_id", item.count);
				values.put("secondary_course_name", item.name);
				values.put("is_open", item.active ? 1 : 0);
				values.put("course_id", item.retries);
				if (exists) {
					database.update("t_sub_course", values, "secondary_course_id=?", new String[] {String.valueOf(item.count)});
				} else {
					database.insert("t_sub_course", "secondary_course_name", values);
				}
				return true;
			}
		});
	}

	/**
	 * Runs synchronously with no task or transaction of its own; upsertCities supplies the
	 * transaction when many cities are saved. city_alpha is recomputed from the name with
	 * PinyinUtil.getAlpha on every write, so an update also refreshes it when the name changes.
	 */
	public final void upsertCity(City city) {
		String alpha = PinyinUtil.getAlpha(city.name);
		// Checking for the id first makes a repeated city update the existing row instead of
		// adding a second one.
		boolean exists = hasRow("t_city_list", "id", String.valueOf(city.id));
		ContentValues values = new ContentValues();
		values.put("id", city.id);
		values.put("name", city.name);
		values.put("city_code", city.code);
		values.put("city_isopen", city.isOpen);
		values.put("city_isvisible", city.isVisible);
		values.put("city_isstationed", city.isStationed);
		values.put("city_is_test", city.isTest);
		values.put("city_is_hot", city.isHot);
		values.put("city_alpha", alpha);
		if (exists) {
			database.update("t_city_list", values, "id=?", new String[] {String.valueOf(city.id)});
		} else {
			database.insert("t_city_list", "name", values);
		}
	}

	/**
	 * Upserts by course id; only id and name are stored, which are the two columns getAllCourses
	 * reads back.
	 */
	public void upsertCourse(final CourseInfo course) {
		runTask(new CallbackTask<Boolean>(null) {
			@Override
			public Boolean call() {
				boolean exists = hasRow("t_course_list", "id", String.valueOf(course.getId()));
				ContentValues values = new ContentValues();
				values.put("id", course.getId());
				values.put("name", course.getName());
				if (exists) {
					database.update("t_course_list", values, "id=?", new String[] {String.valueOf(course.getId())});
				} else {
					database.insert("t_course_list", "name", values);
				}
				return true;
			}
		});
	}

	/**
	 * Upserts by grade id, copying name, simple name, group name and group type, the same five
	 * columns getAllGrades reads.
	 */
	public void upsertGrade(final Grade grade) {
		runTask(new CallbackTask<Boolean>(null) {
			@Override
			public Boolean call() {
				boolean exists = hasRow("t_grade_list", "id", String.valueOf(grade.getGradeId()));
				ContentValues values = new ContentValues();
				values.put("id", grade.getGradeId());
				values.put("name", grade.getName());
				values.put("simple_name", grade.getSimpleName());
				values.put("group_name", grade.getGroupName());
				values.put("group_type", grade.getGroupType());
				if (exists) {
					database.update("t_grade_list", values, "id=?", new String[] {String.valueOf(grade.getGradeId())});
				} else {
					database.insert("t_grade_list", "name", values);
				}
				return true;
			}
		});
	}

	/**
	 * Saves the whole list in one transaction inside a single runTask call: if any upsertCity
	 * throws, setTransactionSuccessful is skipped and endTransaction rolls back every city of the
	 * batch. The other list methods instead queue one task per element with no shared transaction.
	 */
	public void upsertCities(final List<City> cities) {
		runTask(new CallbackTask<Boolean>(null) {
			@Override
			public Boolean call() {
				database.beginTransaction();
				try {
					for (City city : cities) {
						upsertCityWith(CourseDatabase.this, city);
					}
					database.setTransactionSuccessful();
				} finally {
					// endTransaction sits in finally so the transaction is closed whether the loop
					// finished or threw.
					database.endTransaction();
				}
				return true;
			}
		});
	}

	/**
	 * Returns true when at least one row has this score_type, since moveToNext succeeds only if
	 * the cursor has a first row; a null cursor counts as no score.
	 */
	public boolean hasScore(int type) {
		Cursor query = database.query("t_score", null, "score_type =?", new String[] {String.valueOf(type)}, null, null, null);
		boolean hasScore = false;
		if (query != null) {
			hasScore = query.moveToNext();
			query.close();
		}
		return hasScore;
	}

	public void clearCourses() 
	{
		database.execSQL(String.format("DELETE FROM %s", "t_course_list"));
	}

	/**
	 * Each course goes through its own runTask call, so a failure on one element does not undo the
	 * others; an empty list does nothing.
	 */
	public void upsertCourses(List<CourseInfo> courses) {
		for (CourseInfo course : courses) {
			upsertCourse(course);
		}
	}

	public void clearDistricts() {
		database.execSQL(String.format("DELETE FROM %s", "t_city_district"));
	}

	public void upsertGrades(List<Grade> grades) {
		for (Grade grade : grades) {
			upsertGrade(grade);
		}
	}


	public void clearGradeCourses() 
	{
		database.execSQL(String.format("DELETE FROM %s", "t_grade_course_list"));
	}

	public void upsertGradeGroups(List<GradeGroupInfo> groups) {
		for (GradeGroupInfo groupInfo : groups) {
			upsertGradeGroup(groupInfo);
		}
	}

	public void clearGradeGroups() {
		database.execSQL(String.format("DELETE FROM %s", "t_grade_group"));
	}

	public void upsertSubCourses(List<DistrictItem> subCourses) {
		for (DistrictItem subCourse : subCourses) {
			upsertSubCourse(subCourse);
		}
	}

	public void clearGrades() {
		database.execSQL(String.format("DELETE FROM %s", "t_grade_list"));
	}

	public void clearSubCourses() {
		database.execSQL(String.format("DELETE FROM %s", "t_sub_course"));
	}

	public void clearScores() 
	{
		// A null where clause makes delete remove every row, the same effect as the DELETE FROM
		// used by the other clear methods.
		database.delete("t_score", null, null);
	}

	/**
	 * Reads every city with no ORDER BY. Any exception while querying or reading is printed and
	 * the cities collected so far are returned, so a failure yields a partial or empty list rather
	 * than an error.
	 */
	public ArrayList<City> getAllCities() {
		ArrayList<City> list = new ArrayList<City>();
		Cursor query = null;
		try {
			query = database.query("t_city_list", null, null, null, null, null, null);
			while (query.moveToNext()) {
				list.add(readCity(query));
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (query != null) {
					query.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return list;
	}

	public ArrayList<CourseInfo> getAllCourses() {
		ArrayList<CourseInfo> list = new ArrayList<CourseInfo>();
		// The query runs before the try block, so a failure there reaches the caller, whereas
		// getAllCities catches it and returns an empty list.
		Cursor query = database.query("t_course_list", null, null, null, null, null, null);
		try {
			while (query.moveToNext()) {
				CourseInfo course = new CourseInfo();
				course.setId(query.getInt(query.getColumnIndex("id")));
				course.setName(query.getString(query.getColumnIndex("name")));
				list.add(course);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (query != null) {
					query.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return list;
	}

	public ArrayList<Detail> getAllDistricts() {
		ArrayList<Detail> details = new ArrayList<Detail>();
		Cursor query = null;
		try {
			// Sorted by city_id so the districts of one city come out next to each other.
			query = database.query("t_city_district", null, null, null, null, null, "city_id");
			while (query.moveToNext()) {
				Detail detail = new Detail();
				detail.code = query.getInt(query.getColumnIndex("district_id"));
				detail.message = query.getString(query.getColumnIndex("district_name"));
				detail.flag = query.getInt(query.getColumnIndex("is_open")) == 1;
				detail.size = query.getInt(query.getColumnIndex("city_id"));
				details.add(detail);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (query != null) {
					query.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return details;
	}

	/**
	 * Turns the link table into a map from course id to its set of grade ids. Example: rows (grade
	 * 7, course 2), (grade 8, course 2), (grade 7, course 2), (grade 7, course 3) give {2: {7, 8},
	 * 3: {7}}; the repeated pair collapses in the set. Courses with no links are absent rather
	 * than mapped to an empty set.
	 */
	public Map<Integer, Set<Integer>> getCourseGradeMap() {
		Cursor query = null;
		Map<Integer, Set<Integer>> map = new HashMap<Integer, Set<Integer>>();
		try {
			query = database.query("t_grade_course_list", null, null, null, null, null, "course_id");
			while (query.moveToNext()) {
				int courseId = query.getInt(query.getColumnIndex("course_id"));
				Set<Integer> set = map.get(courseId);
				if (set == null) {
					set = new HashSet<Integer>();
					map.put(courseId, set);
				}
				int gradeId = query.getInt(query.getColumnIndex("grade_id"));
				if (!set.contains(gradeId)) {
					set.add(gradeId);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (query != null) {
					query.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return map;
	}

	public ArrayList<GradeGroupInfo> getAllGradeGroups() {
		ArrayList<GradeGroupInfo> groups = new ArrayList<GradeGroupInfo>();
		// As in getAllCourses, the query is outside the try, so only failures while reading rows
		// are caught here.
		Cursor query = database.query("t_grade_group", null, null, null, null, null, null);
		try {
			while (query.moveToNext()) {
				GradeGroupInfo info = new GradeGroupInfo();
				info.status = query.getInt(query.getColumnIndex("grade_group_type"));
				info.message = query.getString(query.getColumnIndex("grade_group_name"));
				info.flag = query.getInt(query.getColumnIndex("is_open")) == 1;
				groups.add(info);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (query != null) {
					query.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return groups;
	}

	public ArrayList<Grade> getAllGrades() {
		ArrayList<Grade> list = new ArrayList<Grade>();
		Cursor query = null;
		try {
			// Ordered by id, so grades come back in ascending grade id.
			query = database.query("t_grade_list", null, null, null, null, null, "id");
			while (query.moveToNext()) {
				Grade grade = new Grade();
				grade.setGradeId(query.getInt(query.getColumnIndex("id")));
				grade.setName(query.getString(query.getColumnIndex("name")));
				grade.setSimpleName(query.getString(query.getColumnIndex("simple_name")));
				grade.setGroupName(query.getString(query.getColumnIndex("group_name")));
				grade.setGroupType(query.getInt(query.getColumnIndex("group_type")));
				list.add(grade);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (query != null) {
					query.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return list;
	}

	/**
	 * Keys each score by score_type; if insertScore stored a type twice, the row the cursor
	 * reaches later replaces the earlier one. Example: rows (type 5, amount 10) then (type 5,
	 * amount 20) leave key 5 holding the amount-20 entry.
	 */
	public SparseArray<ResultInfo> getAllScores() {
		Cursor query = null;
		SparseArray<ResultInfo> list = new SparseArray<ResultInfo>();
		try {
			query = database.query("t_score", null, null, null, null, null, null);
			while (query.moveToNext()) {
				ResultInfo result = new ResultInfo();
				result.errorCode = query.getInt(query.getColumnIndex("score_type"));
				result.count = query.getInt(query.getColumnIndex("score_amount"));
				result.label = query.getString(query.getColumnIndex("score_name"));
				result.token = query.getString(query.getColumnIndex("score_description"));
				list.put(result.errorCode, result);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (query != null) {
					query.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return list;
	}

	public ArrayList<DistrictItem> getAllSubCourses() {
		ArrayList<DistrictItem> list = new ArrayList<DistrictItem>();
		// Reverses the mapping of upsertSubCourse: secondary_course_id goes back into count and
		// course_id into retries.
		Cursor query = database.query("t_sub_course", null, null, null, null, null, null);
		try {
			while (query.moveToNext()) {
				DistrictItem item = new DistrictItem();
				item.count = query.getInt(query.getColumnIndex("secondary_course_id"));
				item.name = query.getString(query.getColumnIndex("secondary_course_name"));
				item.active = query.getInt(query.getColumnIndex("is_open")) == 1;
				item.retries = query.getInt(query.getColumnIndex("course_id"));
				list.add(item);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (query != null) {
					query.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return list;
	}

	/**
	 * Only reads t_tips; no method of this class writes or clears that table.
	 */
	public ArrayList<Tip2> getAllTips() {
		ArrayList<Tip2> tips = new ArrayList<Tip2>();
		Cursor query = null;
		try {
			query = database.query("t_tips", null, null, null, null, null, null);
			while (query.moveToNext()) {
				Tip2 tip = new Tip2();
				tip.setTipId(query.getString(query.getColumnIndex("tip_id")));
				tip.setType(query.getInt(query.getColumnIndex("tip_type")));
				tip.setBid(query.getString(query.getColumnIndex("tip_bid")));
				tip.setTitle(query.getString(query.getColumnIndex("tip_title")));
				tip.setContent(query.getString(query.getColumnIndex("tip_content")));
				tip.setTime(query.getLong(query.getColumnIndex("tip_time")));
				tip.setUnread(query.getInt(query.getColumnIndex("tip_unread")));
				tip.setLinkUrl(query.getString(query.getColumnIndex("tip_link_url")));
				// Channel has no column in the table, so every tip read here gets the fixed value
				// 3.
				tip.setChannel(3);
				tips.add(tip);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (query != null) {
					query.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return tips;
	}

}
