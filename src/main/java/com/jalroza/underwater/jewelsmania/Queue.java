package com.jalroza.underwater.jewelsmania;

import java.util.ArrayList;

/**
 * A list of boxes walked by a cursor. enqueue skips a box that is already in the list, and
 * dequeue hands out the box after the one handed out last (the head counts as handed out)
 * without removing it, or null when there is none.
 */
public class Queue {

	public ArrayList<Box> list;
	private int current;

	public Queue()
	{
		list = new ArrayList<Box>();
		current = 0;
	}

	public void enqueue(Box box)
	{
		if (!list.contains(box))
			list.add(box);
	}

	public Box dequeue()
	{
		if (current + 1 >= list.size())
			return null;
		current++;
		return list.get(current);
	}

	public int size()
	{
		return list.size();
	}

	public void removeAll()
	{
		list.clear();
		current = 0;
	}

}
