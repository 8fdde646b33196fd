/**
 * Anything that the script and the framework talk to by name: the framework itself, text panels
 * and geometry panels.
 */
public interface Actor {
	public Object get(String tag);
	public void receiveBroadcast(String[] message);
	public void registerObject(String name, Object o);
	public void setFramework(Framework framework);
}
