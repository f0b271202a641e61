/*
 * Carries an event name, which EventEmitter uses to pick listeners, along with a source object, a
 * string-keyed parameter map and a consumed flag.
 */
package run.kit.events;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public
class EventObject
{
	private boolean consumed;
	private Object source;
	private String name;
	private HashMap<String, Object> params;

	public
	EventObject(Object source, String name){
		this.source = source;
		this.name = name;
		this.params = new HashMap<>();
	}

	@Override
	public
	String toString(){
		// Renders as name:{key="value";} in the map's iteration order, for example click:{x="3";}.
		StringBuilder builder = new StringBuilder();
		builder.append(this.name);
		builder.append(":{");
		Map.Entry<String, Object> entry;
		for(Iterator<Map.Entry<String, Object>> entries = this.params.entrySet().iterator(); entries.hasNext(); ){
			entry = entries.next();
			builder.append(entry.getKey());
			builder.append("=\"");
			builder.append(entry.getValue());
			builder.append("\";");
		}
		builder.append("}");
		return builder.toString();
	}

	public
	Object getSource(){
		return this.source;
	}

	public
	String getName(){
		return this.name;
	}

	public void put(String key, Object val){
		// A null key is mapped to the empty string here and in get and contains, so all three
		// address the same entry.
		if(key == null) key = "";
		this.params.put(key, val);
	}

	public Object get(String key){
		if(key == null) key = "";
		return this.params.get(key);
	}

	public boolean contains(String key){
		if(key == null) key = "";
		return this.params.containsKey(key);
	}

	public void consume(){
		this.consumed = true;
	}

	public boolean isConsumed(){
		return this.consumed;
	}
}
