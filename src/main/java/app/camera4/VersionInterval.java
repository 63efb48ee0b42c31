/*
 * Parses an interval expression such as "[1.0,2.0>" or "*" into optional lower and upper Version
 * bounds, each with its own inclusivity, then tests versions against them. The constructor sets
 * every field that contains and toString read, and toString rebuilds the expression form.
 */
package app.camera4;

public class VersionInterval {
	public Version lowerBound = null;
	public Version upperBound = null;
	public boolean unbounded = false;
	public boolean lowerInclusive = true;
	public boolean upperInclusive = true;

	public VersionInterval(String intervalExpression) {
		if (intervalExpression == null || intervalExpression.length() == 0) {
			throw new NullPointerException("Interval expression cannot be null nor empty!");
		}

		String expressionToParse = intervalExpression.trim();
		if ("*".equals(expressionToParse)) {
			unbounded = true;
		} else {

			if (expressionToParse.charAt(0) == '[') {
				lowerInclusive = true;
			} else if (expressionToParse.charAt(0) == '<') {
				lowerInclusive = false;
			} else {
				throw new IllegalArgumentException("Invalid version interval: " + expressionToParse);
			}

			// An opening '[' or closing ']' means that end is inclusive; '<' or '>' means
			// exclusive.
			int upperBoundPos = expressionToParse.length() - 1;
			if (expressionToParse.charAt(upperBoundPos) == ']') {
				upperInclusive = true;
			} else if (expressionToParse.charAt(upperBoundPos) == '>') {
				upperInclusive = false;
			} else {
				throw new IllegalArgumentException("Invalid version interval: " + expressionToParse);
			}

			String internal = expressionToParse.substring(1, upperBoundPos);
			String[] parts = internal.split(",");
			// Exactly one comma is required, and "*" on either side leaves that bound null, open
			// on that end; e.g. "<*,3]" yields only an inclusive upper bound of 3.
			if (parts.length == 2) {
				if (!"*".equals(parts[0])) {
					lowerBound = new Version(parts[0]);
				}
				if (!"*".equals(parts[1])) {
					upperBound = new Version(parts[1]);
				}
			} else {
				throw new IllegalArgumentException("Invalid version interval: " + expressionToParse);
			}
		}
	}

	public boolean contains(Version version) {
		if (unbounded) {
			return true;
		}
		// A null bound passes, and the upper check runs only when the lower one succeeded.
		boolean ret = true;
		if (lowerBound != null) {
			if (lowerInclusive) {
				ret = version.isNewerOrEqual(lowerBound);
			} else {
				ret = version.isNewerThan(lowerBound);
			}
		}
		if (ret) {
			if (upperBound != null) {
				if (upperInclusive) {
					// The bound is the receiver here, so upperBound.isNewerOrEqual(version) means
					// version is at or below upperBound.
					ret = upperBound.isNewerOrEqual(version);
				} else {
					ret = upperBound.isNewerThan(version);
				}
			}
		}
		return ret;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		// An unbounded interval prints as "*", and each null bound prints as "*", so the output
		// parses back.
		if (unbounded) {
			sb.append('*');
		} else {
			if (lowerInclusive) {
				sb.append('[');
			} else {
				sb.append('<');
			}
			if (lowerBound != null) {
				sb.append(lowerBound.toString());
			} else {
				sb.append('*');
			}
			sb.append(',');
			if (upperBound != null) {
				sb.append(upperBound.toString());
			} else {
				sb.append('*');
			}
			if (upperInclusive) {
				sb.append(']');
			} else {
				sb.append('>');
			}
		}
		return sb.toString();
	}
}
