/*
 * Formats an hour and minute as zero-padded HH:mm text, so (7, 5) gives "07:05" and (12, 30) gives
 * "12:30".
 */
package ir.norrera.ofoqramadan.helper;

public class StringFactory {

	public static StringBuilder stringBuilder(int hh, int mm) {
		StringBuilder sb = new StringBuilder();

		if (hh < 10) {

			sb.append("0");
			sb.append(hh);
		} else {
			sb.append(hh);
		}

		sb.append(":");

		if (mm < 10) {

			sb.append("0");
			sb.append(mm);
		} else {
			sb.append(mm);
		}

		return sb;
	}

}
