/*
 * Holds one parsed script statement and carries it out by reflection. The statement has a symbol,
 * a target object name, a method or class name, and a parameter vector. processParsedInfo calls
 * createOrExecute, which turns String parameters into objects through the Actor stored under "gui"
 * and picks a class for each argument. It then either constructs the class named by actorMethod
 * (symbol "=") or invokes actorMethod on the named object. Failures are reported through Notifier
 * and leave the result null, and processParsedInfo then registers new objects, records the last
 * value and repaints.
 */
import java.lang.reflect.InvocationTargetException;
import java.util.Hashtable;
import java.util.Vector;

public class ParsedInfo {
	private String symbol;
	private String objectName;
	private String actorMethod;
	private String file;
	private Vector parameters;
	private int lineNumber;

	/**
	 * Full form that also carries the source position; the short form below leaves file null and
	 * lineNumber 0 until the setters are called.
	 */
	public ParsedInfo(String symbol, String objectName, String actorMethod, Vector parameters, String file, int lineNumber) {
		this.symbol = symbol;
		this.objectName = objectName;
		this.actorMethod = actorMethod;
		this.parameters = parameters;
		this.lineNumber = lineNumber;
		this.file = file;
	}

	public ParsedInfo(String symbol, String objectName, String actorMethod, Vector parameters) {
		this.symbol = symbol;
		this.objectName = objectName;
		this.actorMethod = actorMethod;
		this.parameters = parameters;
	}

	public void setSymbol(String s) {
		symbol = s;
	}

	public void setLineNumber(int lineNumber) {
		this.lineNumber = lineNumber;
	}

	public void setFileName(String file) {
		this.file = file;
	}

	public String getObjectName() {
		return objectName;
	}
	public String getActorMethod() {
		return actorMethod;
	}
	public Vector getParameters() {
		return parameters;
	}

	public String getSymbol() {
		return symbol;
	}
	public int getLineNumber() {
		return this.lineNumber;
	}
	public String getFileName() {
		return this.file;
	}
	/**
	 * Appends dialogue continuation text and requires a non-null parameter vector. With no
	 * parameters s becomes the first one; with exactly one it is concatenated, e.g. "Hello" then "
	 * world" gives "Hello world"; with two or more nothing changes.
	 */
	public void add(String s) {
		if (parameters.size() == 0) {
			parameters.add(s);
		} else {
			if (parameters.size() == 1) {
				parameters.set(0, parameters.get(0) + s);
			}
		}
	}
	/**
	 * Replaces the parameter list with a single element, a Vector of the objects the "gui" Actor
	 * returns for each name, so names ["A","B"] become [[objA, objB]] and the call gets one Vector
	 * argument.
	 */
	public void changeParamsForGroup(Hashtable objects) {
		Vector newparams = new Vector();
		Actor a = (Actor) objects.get("gui");
		for (int i = 0; i < parameters.size(); i++) {
			newparams.add(a.get((String) parameters.get(i)));
		}
		parameters = new Vector();
		parameters.add(newparams);
	}
	public  Object createOrExecute(Hashtable objects) {
		Object o = null;
		Object c = null;
		Vector oldparams = new Vector();

		// The name list is kept so it can be restored after the call, leaving the statement in its
		// parsed form for another run.
		if (actorMethod.equals("Group")) {
			oldparams = parameters;
			changeParamsForGroup(objects);
		}

		// to get the class type for construction or invocation
		Object[] args = new Object[parameters.size()];
		try {
			Class argtypes[] = new Class[parameters.size()];
			for (int argindex = 0; argindex < parameters.size(); argindex++) {
				// get the parameter objects from store
				Object param = parameters.get(argindex);
				Object a = objects.get("gui");

				if (param instanceof String) {
					// usually if parameter is string then it is the name of an object
					args[argindex] = ((Actor) a).get((String) param);
					// For these elements the type used in the signature comes from getCls rather
					// than the runtime class.
					if (args[argindex] instanceof GeometryArithmeticElement)
						argtypes[argindex] = ((GeometryArithmeticElement) args[argindex]).getCls();
					else
						argtypes[argindex] = args[argindex].getClass();
				}
				else {
					// Non-String parameters, such as the Vector built for "Group", are passed
					// unchanged and typed by their runtime class.
					args[argindex] = param;
					argtypes[argindex] = param.getClass();
				}
			}
			// getConstructor and getMethod match the argument classes exactly, so an argument
			// whose class is a subtype of the declared parameter type is not matched here.
			if (symbol.equals("=")) {
				o = Class.forName(actorMethod).getConstructor( argtypes ).newInstance(args);

			}
			else { // invoke the method on the named actor
				// If the lookup yields null, c.getClass() throws NullPointerException, which the
				// handler below reports as an undefined actor.
				c = ((Actor) objects.get("gui")).get(this.objectName);

				o = c.getClass().getMethod(actorMethod, argtypes).invoke(c, args);
			}
		} // end of try for all statements
		catch (NoSuchMethodException e) {
			Debug.write(1, e.toString());

			String str;

			// c is only set in the invoke branch, so non-null means the method lookup failed and
			// null means the constructor lookup failed.
			if (c != null) {
				str = "Either there is no method like '" + actorMethod + "' in class '" + c.getClass().getName() + "' \n" +
												 "or parameters are not given properly.\nOr " +
												 "No matching constructor for actor '" + objectName + "'";
			}
			else
				str = "No matching constructor for actor '" + objectName + "'";

			Notifier.showError("Error ", this, str);
		}
		catch (InstantiationException e) {
			Debug.write(1, e.toString());
			Notifier.showError("Creation Error ", this, "Cannot instantiate actor '" + objectName + "' \n" +
												 "because its type '" + actorMethod + "' is an interface or an abstract class");

		}
		catch (java.lang.ClassNotFoundException e) {
			// not a class name: retry as a method call on the first parameter
			String savedName = this.objectName;

			// The first parameter becomes the target and the rest the arguments, e.g. "x = move(p,
			// 3)" with no class named move becomes p.move(3); objectName and symbol are put back
			// afterwards so the statement is unchanged.
			this.objectName = (String) parameters.get(0);
			parameters.remove(0);
			symbol = ".";
			o = createOrExecute(objects);
			parameters.insertElementAt(this.objectName, 0);
			this.objectName = savedName;
			symbol = "=";
			Debug.write(1, e.toString());
			// An error is shown only when the method-call retry also produced nothing.
			if (o == null)
				Notifier.showError("Creation Error ", this, "Class '" + actorMethod + "' not found");
		}
		catch (java.lang.reflect.InvocationTargetException e) {
			// Reports the exception thrown inside the invoked constructor or method rather than
			// the reflective wrapper.
			Debug.write(1, e.getTargetException().toString());
			Notifier.showError("Error Occurred ", this, e.getTargetException().toString());
		}
		catch (java.lang.NullPointerException e) {
			Debug.write(1, e.toString());
			Notifier.showError("Execution Error ", this, "Actor '" + objectName + "' not defined or is deleted");
		}
		catch (java.lang.ClassCastException e) {
			Notifier.showError("Execution Error Occured \nClassCastException Error", this, e.getMessage());

		}
		catch (Exception e) {
			Debug.write(1, e.toString());
			Notifier.showError("Error Occured ", this, e.getMessage());

		}
		if (actorMethod.equals("Group")) {
			parameters = oldparams;
		}
		return o;
	}

	/**
	 * Creates or executes the statement and, for "=", registers the result under objectName
	 * whether or not creation succeeded.
	 */
	public Object processParsedInfo(Hashtable objects, Framework framework) {

		Object c = null;

		try {
			c = createOrExecute(objects);
			if (symbol.equals("=")) {
				framework.registerObject(objectName, c);

			}
		}
		catch (Exception e) {
			System.out.println(e);
			Notifier.showError("Execution Error", this, e.getMessage());
			Debug.write(1, "processParsedInfo error " + e.getMessage());

		}

		// valueOfLastCommand is always overwritten, but "\lastval" changes only for a non-null
		// result, so it keeps the previous value after a command that yields null.
		framework.valueOfLastCommand = c;
		if (c != null)
			framework.store.put("\\lastval", c);
		framework.gui.repaint();
		framework.gui.getContentPane().validate();
		return c;
	}

}
