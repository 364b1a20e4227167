package system;

import java.util.LinkedList;

/**
 * A first-in first-out collection.
 */
public class Queue
{
	private final LinkedList _items;

	public Queue()
	{
		_items = new LinkedList();
	}

	/**
	 * A queue that guards every operation with a lock on itself and works
	 * on the items of the queue it wraps.
	 */
	public static Queue Synchronized(Queue queue)
	{
		// The wrapper holds the given queue. Code that still uses the original queue directly gets
		// no lock.
		return new SynchronizedQueue(queue);
	}

	/**
	 * Adds an object at the end of the queue.
	 */
	public void Enqueue(Object obj)
	{
		_items.addLast(obj);
	}

	/**
	 * Removes and returns the object at the beginning of the queue.
	 */
	public Object Dequeue()
	{
		// Throws NoSuchElementException when the queue is empty.
		return _items.removeFirst();
	}

	public int size()
	{
		return _items.size();
	}

	/**
	 * Every operation passes to _queue while holding this wrapper's lock.
	 */
	private static class SynchronizedQueue extends Queue
	{
		private final Queue _queue;

		SynchronizedQueue(Queue queue)
		{
			_queue = queue;
		}

		public synchronized void Enqueue(Object obj)
		{
			_queue.Enqueue(obj);
		}

		public synchronized Object Dequeue()
		{
			return _queue.Dequeue();
		}

		public synchronized int size()
		{
			return _queue.size();
		}
	}
}
