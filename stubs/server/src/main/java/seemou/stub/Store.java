// Stand-in for the Seemou API's database: the in-memory state of the API server's replacement,
// loaded from seemou-data.json at start, plus the users' keys, the TACs sent and uploaded images.
package seemou.stub;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONObject;

class Store {

	static final String[] LISTS = {"users", "states", "categories", "outlets", "promotions", "evouchers", "rewards",
			"events", "photos", "comments", "inbox", "friends", "wallet", "activities", "ratings", "checkins"};

	final Map<String, List<JSONObject>> tables = new HashMap<String, List<JSONObject>>();
	final Map<String, String> tacs = new HashMap<String, String>();
	final Map<String, Long> tacTimes = new HashMap<String, Long>();
	final Map<String, byte[]> uploads = new HashMap<String, byte[]>();
	final List<String> scanned = new ArrayList<String>();
	private final SecureRandom random = new SecureRandom();
	private int nextId = 1000;

	Store() throws Exception {
		InputStream in = Store.class.getResourceAsStream("/seemou-data.json");
		JSONObject data = new JSONObject(new String(readAll(in), StandardCharsets.UTF_8));
		in.close();
		for (String name : LISTS) {
			List<JSONObject> rows = new ArrayList<JSONObject>();
			JSONArray array = data.optJSONArray(name);
			for (int i = 0; array != null && i < array.length(); i++)
				rows.add(array.getJSONObject(i));
			tables.put(name, rows);
		}
		for (JSONObject user : list("users"))
			newKey(user);
	}

	List<JSONObject> list(String table) {
		return tables.get(table);
	}

	JSONObject find(String table, String id) {
		return findBy(table, "id", id);
	}

	JSONObject findBy(String table, String field, String value) {
		if (value == null)
			return null;
		for (JSONObject row : list(table))
			if (value.equals(row.optString(field)))
				return row;
		return null;
	}

	List<JSONObject> where(String table, String field, String value) {
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject row : list(table))
			if (row.has(field) && value.equals(row.optString(field)))
				rows.add(row);
		return rows;
	}

	synchronized String newId() {
		return String.valueOf(++nextId);
	}

	/** Gives the user a fresh secret key and key id; older keys stop working. */
	void newKey(JSONObject user) throws Exception {
		user.put("key", hex(randomBytes(16)));
		user.put("key_id", String.valueOf(100000 + random.nextInt(900000)));
	}

	String newTac() {
		return String.valueOf(100000 + random.nextInt(900000));
	}

	private byte[] randomBytes(int n) {
		byte[] bytes = new byte[n];
		random.nextBytes(bytes);
		return bytes;
	}

	/** Lower-case hex HMAC-SHA256 of data under key, as the app's SessionPrefs.hmacSha256 makes it. */
	static String hmacSha256(String key, String data) throws Exception {
		Mac mac = Mac.getInstance("HmacSHA256");
		mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
		return hex(mac.doFinal(data.getBytes(StandardCharsets.UTF_8)));
	}

	static String hex(byte[] bytes) {
		StringBuilder sb = new StringBuilder();
		for (byte b : bytes)
			sb.append(String.format("%02x", b & 0xff));
		return sb.toString();
	}

	static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	static String today() {
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
	}

	static boolean expired(String endDate) {
		return endDate.length() >= 10 && endDate.substring(0, 10).compareTo(today()) < 0;
	}

	static Date parse(String dateTime) {
		try {
			return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(dateTime);
		} catch (Exception e) {
			return new Date();
		}
	}

	/** The time since, without "ago": the activity lists' unit, to which the app adds " ago". */
	static String humanTime(String dateTime) {
		long minutes = (System.currentTimeMillis() - parse(dateTime).getTime()) / 60000;
		if (minutes < 1)
			return "less than a minute";
		if (minutes < 60)
			return minutes + " minutes";
		if (minutes < 60 * 24)
			return (minutes / 60) + " hours";
		return (minutes / (60 * 24)) + " days";
	}

	static byte[] readAll(InputStream in) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		int n;
		while ((n = in.read(buffer)) > 0)
			out.write(buffer, 0, n);
		return out.toByteArray();
	}

	/** An 8x8 PNG of one colour taken from the name, for every image the data names. */
	static byte[] png(String name) throws Exception {
		int rgb = name.hashCode() & 0xffffff;
		ByteArrayOutputStream raw = new ByteArrayOutputStream();
		for (int y = 0; y < 8; y++) {
			raw.write(0);
			for (int x = 0; x < 8; x++) {
				raw.write(rgb >> 16);
				raw.write((rgb >> 8) & 0xff);
				raw.write(rgb & 0xff);
			}
		}
		Deflater deflater = new Deflater();
		deflater.setInput(raw.toByteArray());
		deflater.finish();
		byte[] buffer = new byte[1024];
		int length = deflater.deflate(buffer);
		deflater.end();
		byte[] idat = new byte[length];
		System.arraycopy(buffer, 0, idat, 0, length);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
		chunk(out, "IHDR", new byte[] {0, 0, 0, 8, 0, 0, 0, 8, 8, 2, 0, 0, 0});
		chunk(out, "IDAT", idat);
		chunk(out, "IEND", new byte[0]);
		return out.toByteArray();
	}

	private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws Exception {
		writeInt(out, data.length);
		byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
		out.write(typeBytes);
		out.write(data);
		CRC32 crc = new CRC32();
		crc.update(typeBytes);
		crc.update(data);
		writeInt(out, (int) crc.getValue());
	}

	private static void writeInt(ByteArrayOutputStream out, int value) {
		out.write(value >>> 24);
		out.write((value >>> 16) & 0xff);
		out.write((value >>> 8) & 0xff);
		out.write(value & 0xff);
	}
}
