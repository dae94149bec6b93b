/*
 * Pool whose methods synchronize on the manager: free returns objects to a queue, and newObject
 * takes the oldest one or builds a new instance through the class's public no-argument
 * constructor.
 */
package com.melverio.game;

import java.lang.reflect.Constructor;
import java.util.Collection;
import java.util.LinkedList;

public class ReusableObjectManager<T> {
	public LinkedList<T> availableObjects = new LinkedList<T>();
	private Class<?> clazz;

	public ReusableObjectManager(Class<?> cls) {
		this.clazz = cls;
	}

	public synchronized void free(T o) {
		availableObjects.add(o);
	}

	public synchronized void free(Collection<? extends T> objects) {
		availableObjects.addAll(objects);
	}

	public synchronized T newObject() {
		T result = availableObjects.poll();
		if (result == null) {
			try {
				Constructor<?> c = clazz.getConstructor();
				System.out.println("GC new point.............");
				result = (T) c.newInstance();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}
}
