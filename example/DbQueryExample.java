import com.lc.ibps.base.db.util.DbQueryUtil;

/**
 * Prints the parameter name, operator and values that DbQueryUtil gives for one condition.
 * Arguments: type paramName value [dateFormat]
 */
public class DbQueryExample {

	public static void main(String[] args) {
		String type = args[0];
		String paramName = args[1];
		String value = args[2];
		String datefmt = args.length > 3 ? args[3] : null;

		System.out.println("field:     " + DbQueryUtil.getField(type, paramName));
		System.out.println("compare:   " + DbQueryUtil.getCompare(type));
		System.out.println("value:     " + DbQueryUtil.getObjValue(type, value, datefmt));
		System.out.println("realValue: " + DbQueryUtil.getRealObjValue(type, value, datefmt));
	}
}
