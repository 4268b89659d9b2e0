package com.garderen.pws.server;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The expressions of connector conditions and source formulas, as PWSWfDefinition writes them:
 * names in brackets ([_Container.Amount], [Approve.Result], [field]), literals (numbers, "strings",
 * true, false, bare words), CInt, CStr, CFloat and CDATETIME("MM/dd/yyyy[ hh:mm:ss a]"), the
 * operators = != &lt; &lt;= &gt; &gt;= + - * / and, or, not, and parentheses.
 */
public final class PwsExpression
{
	/** Gives the value of a bracketed name. */
	public interface Resolver
	{
		Object resolve(String name);
	}

	private final String mText;
	private final List<String> mTokens;
	private int mPos;

	private PwsExpression(String text)
	{
		mText = text;
		mTokens = tokenize(text);
	}

	/** Checks the expression's syntax; a fault is an IllegalArgumentException. */
	static void parse(String text)
	{
		PwsExpression e = new PwsExpression(text);
		e.run(null, false);
	}

	/** The value of the expression. */
	static Object evaluate(String text, Resolver resolver)
	{
		return new PwsExpression(text).run(resolver, true);
	}

	/** A condition holds when its value is true, a non-zero number or the string "true". */
	static boolean isTrue(Object value)
	{
		if (value instanceof Boolean) return (Boolean)value;
		if (value instanceof Number) return ((Number)value).doubleValue() != 0;
		return value != null && "true".equalsIgnoreCase(String.valueOf(value).trim());
	}

	/** A default value: a quoted string or CDATETIME(...) is read as an expression, other text as it stands. */
	static Object literal(String text)
	{
		String t = text.trim();
		if (t.startsWith("\"") || t.startsWith("CDATETIME("))
			return evaluate(t, null);
		return text;
	}

	private Object run(Resolver resolver, boolean eval)
	{
		mPos = 0;
		Object v = or(resolver, eval);
		if (mPos != mTokens.size())
			throw error("unexpected '" + mTokens.get(mPos) + "'");
		return v;
	}

	private IllegalArgumentException error(String what)
	{
		return new IllegalArgumentException("Expression " + mText + ": " + what);
	}

	private String peek() { return mPos < mTokens.size() ? mTokens.get(mPos) : null; }

	private boolean accept(String token)
	{
		if (token.equalsIgnoreCase(String.valueOf(peek()))) { mPos++; return true; }
		return false;
	}

	private void expect(String token)
	{
		if (!accept(token)) throw error("'" + token + "' expected");
	}

	private Object or(Resolver r, boolean eval)
	{
		Object v = and(r, eval);
		while (accept("or"))
		{
			Object w = and(r, eval);
			v = eval ? Boolean.valueOf(isTrue(v) || isTrue(w)) : null;
		}
		return v;
	}

	private Object and(Resolver r, boolean eval)
	{
		Object v = not(r, eval);
		while (accept("and"))
		{
			Object w = not(r, eval);
			v = eval ? Boolean.valueOf(isTrue(v) && isTrue(w)) : null;
		}
		return v;
	}

	private Object not(Resolver r, boolean eval)
	{
		if (accept("not"))
		{
			Object v = not(r, eval);
			return eval ? Boolean.valueOf(!isTrue(v)) : null;
		}
		return compare(r, eval);
	}

	private Object compare(Resolver r, boolean eval)
	{
		Object v = sum(r, eval);
		String op = peek();
		if ("=".equals(op) || "!=".equals(op) || "<".equals(op) || "<=".equals(op) || ">".equals(op) || ">=".equals(op))
		{
			mPos++;
			Object w = sum(r, eval);
			if (!eval) return null;
			int c = compareValues(v, w);
			if ("=".equals(op)) return c == 0;
			if ("!=".equals(op)) return c != 0;
			if ("<".equals(op)) return c < 0;
			if ("<=".equals(op)) return c <= 0;
			if (">".equals(op)) return c > 0;
			return c >= 0;
		}
		return v;
	}

	private Object sum(Resolver r, boolean eval)
	{
		Object v = product(r, eval);
		while ("+".equals(peek()) || "-".equals(peek()))
		{
			String op = mTokens.get(mPos++);
			Object w = product(r, eval);
			if (!eval) continue;
			if ("+".equals(op) && !(isNumber(v) && isNumber(w)))
				v = String.valueOf(v) + String.valueOf(w);
			else
				v = arithmetic(op, v, w);
		}
		return v;
	}

	private Object product(Resolver r, boolean eval)
	{
		Object v = primary(r, eval);
		while ("*".equals(peek()) || "/".equals(peek()))
		{
			String op = mTokens.get(mPos++);
			Object w = primary(r, eval);
			if (eval) v = arithmetic(op, v, w);
		}
		return v;
	}

	private Object primary(Resolver r, boolean eval)
	{
		String t = peek();
		if (t == null) throw error("operand expected");
		mPos++;
		if ("(".equals(t))
		{
			Object v = or(r, eval);
			expect(")");
			return v;
		}
		if (t.startsWith("["))
			return eval && r != null ? r.resolve(t.substring(1, t.length() - 1)) : null;
		if (t.startsWith("\""))
			return t.substring(1, t.length() - 1);
		if ("-".equals(t))
		{
			Object v = primary(r, eval);
			return eval ? arithmetic("-", 0, v) : null;
		}
		if (isFunction(t) && "(".equals(peek()))
		{
			mPos++;
			Object v = or(r, eval);
			expect(")");
			return eval ? convert(t, v) : null;
		}
		if ("true".equalsIgnoreCase(t) || "false".equalsIgnoreCase(t))
			return Boolean.valueOf(t);
		if (Character.isDigit(t.charAt(0)) || t.charAt(0) == '.')
			return number(t);
		if (")".equals(t) || isOperator(t))
			throw error("operand expected before '" + t + "'");
		return t;
	}

	private static boolean isFunction(String t)
	{
		return "CInt".equalsIgnoreCase(t) || "CStr".equalsIgnoreCase(t) || "CFloat".equalsIgnoreCase(t) || "CDATETIME".equalsIgnoreCase(t);
	}

	private static boolean isOperator(String t)
	{
		return "=!=<<=>>=+-*/".contains(t) || "and".equalsIgnoreCase(t) || "or".equalsIgnoreCase(t) || "not".equalsIgnoreCase(t);
	}

	private Object convert(String function, Object v)
	{
		if (v == null) return null;
		if ("CStr".equalsIgnoreCase(function)) return v instanceof Date ? dateText((Date)v) : String.valueOf(v);
		if ("CInt".equalsIgnoreCase(function)) return isNumber(v) ? Long.valueOf(toNumber(v).longValue()) : Long.valueOf(String.valueOf(v).trim());
		if ("CFloat".equalsIgnoreCase(function)) return isNumber(v) ? Double.valueOf(toNumber(v).doubleValue()) : Double.valueOf(String.valueOf(v).trim());
		if (v instanceof Date) return v;
		String s = String.valueOf(v).trim();
		for (String pattern : new String[] {"MM/dd/yyyy hh:mm:ss a", "MM/dd/yyyy"})
		{
			ParsePosition pos = new ParsePosition(0);
			Date d = new SimpleDateFormat(pattern).parse(s, pos);
			if (d != null && pos.getIndex() == s.length())
				return d;
		}
		throw error("not a date: " + s);
	}

	/** A date in the CDATETIME form: the day alone at midnight, else the day and time. */
	private static String dateText(Date d)
	{
		String day = new SimpleDateFormat("MM/dd/yyyy").format(d);
		if (d.equals(new SimpleDateFormat("MM/dd/yyyy").parse(day, new ParsePosition(0))))
			return day;
		return new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a").format(d);
	}

	private static Number number(String t)
	{
		if (t.indexOf('.') >= 0 || t.indexOf('e') >= 0 || t.indexOf('E') >= 0)
			return Double.valueOf(t);
		return Long.valueOf(t);
	}

	private static boolean isNumber(Object v)
	{
		if (v instanceof Number) return true;
		if (!(v instanceof String)) return false;
		try { Double.parseDouble(((String)v).trim()); return true; }
		catch (NumberFormatException e) { return false; }
	}

	private static Number toNumber(Object v)
	{
		return v instanceof Number ? (Number)v : number(((String)v).trim());
	}

	private Object arithmetic(String op, Object v, Object w)
	{
		if (!isNumber(v) || !isNumber(w))
			throw error("'" + op + "' needs numbers, not " + v + " and " + w);
		Number a = toNumber(v), b = toNumber(w);
		boolean whole = !(a instanceof Double || a instanceof Float || b instanceof Double || b instanceof Float);
		if (whole && !"/".equals(op))
		{
			long x = a.longValue(), y = b.longValue();
			return "+".equals(op) ? x + y : "-".equals(op) ? x - y : x * y;
		}
		double x = a.doubleValue(), y = b.doubleValue();
		return "+".equals(op) ? x + y : "-".equals(op) ? x - y : "*".equals(op) ? x * y : x / y;
	}

	/** Numbers compare by value, dates by time, booleans and anything else as strings. */
	private static int compareValues(Object v, Object w)
	{
		if (v == null || w == null)
			return v == w ? 0 : (v == null ? -1 : 1);
		if (isNumber(v) && isNumber(w) && !(v instanceof String && w instanceof String))
			return Double.compare(toNumber(v).doubleValue(), toNumber(w).doubleValue());
		if (v instanceof Date && w instanceof Date)
			return ((Date)v).compareTo((Date)w);
		return String.valueOf(v).compareTo(String.valueOf(w));
	}

	private List<String> tokenize(String s)
	{
		List<String> l = new ArrayList<String>();
		int i = 0;
		while (i < s.length())
		{
			char c = s.charAt(i);
			if (Character.isWhitespace(c)) { i++; continue; }
			int start = i;
			if (c == '[')
			{
				i = s.indexOf(']', i);
				if (i < 0) throw error("']' missing");
				i++;
			}
			else if (c == '"')
			{
				i = s.indexOf('"', i + 1);
				if (i < 0) throw error("'\"' missing");
				i++;
			}
			else if ("()+-*/=".indexOf(c) >= 0)
				i++;
			else if (c == '!' || c == '<' || c == '>')
			{
				i++;
				if (i < s.length() && s.charAt(i) == '=') i++;
				else if (c == '!') throw error("'!' without '='");
			}
			else
			{
				while (i < s.length() && (Character.isLetterOrDigit(s.charAt(i)) || s.charAt(i) == '_' || s.charAt(i) == '.'))
					i++;
				if (i == start) throw error("unexpected '" + c + "'");
			}
			l.add(s.substring(start, i));
		}
		return l;
	}
}
