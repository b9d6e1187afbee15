/*
 * Keeps pool chunks whose usage lies in a band, in a doubly linked list that is one link in a
 * chain of lists ordered by usage. allocate tries chunks from the head and moves a chunk up to
 * nextList once its usage reaches maxUsage. relocateChunk frees a handle and moves the chunk down
 * through prevList when usage drops below minUsage. iterator and toString lock the arena, but the
 * mutating methods take no lock of their own.
 */
package unnamed;

import io.netty.buffer.PoolChunkListMetric;
import io.netty.buffer.PoolChunkMetric;
import io.netty.util.internal.StringUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class PoolChunkList<T> implements PoolChunkListMetric
{
    public static final Iterator<PoolChunkMetric> EMPTY_ITERATOR = Collections.<PoolChunkMetric>emptyList().iterator();
    public final PoolArena<T> arena;
    public final PoolChunkList<T> nextList;
    public final int minUsage;
    public final int maxUsage;
    public final int freeBytesThreshold;
    /**
     * The constructor leaves this null. While it is null, a chunk falling below minUsage cannot be
     * placed anywhere and placeInPrevList returns false.
     */
    public PoolChunkList<T> prevList;
    /**
     * Null when the list is empty; chunks are linked through their own prev and next fields.
     */
    public PoolChunk<T> head;

    public PoolChunkList(PoolArena<T> arena, PoolChunkList<T> nextList, int minUsage, int maxUsage, int chunkSize)
    {
        this.arena = arena;
        this.nextList = nextList;
        this.minUsage = minUsage;
        this.maxUsage = maxUsage;
        int freeMinThreshold = atLeastOne(minUsage);
        // Every chunk here has usage of at least minUsage, so none has more free bytes than this;
        // larger requests skip the list. With minUsage 25 and chunkSize 16384 the threshold is 75
        // * 16384 / 100 = 12288. A minUsage of 0 is raised to 1, giving 16220, and 100 gives 0.
        // The long arithmetic keeps large chunk sizes from overflowing.
        this.freeBytesThreshold = freeMinThreshold == 100 ? 0 : (int) ((long) (100 - freeMinThreshold) * (long)chunkSize / (long) 100);
    }

    public boolean allocate(PooledBufferHandle<T> buf, int reqCapacity, int normCapacity)
    {
        // Fails at once for an empty list, or for a request that no chunk here could hold.
        if (this.head == null || normCapacity > this.freeBytesThreshold)
        {
            return false;
        }
        PoolChunk<T> cur = this.head;
        while (true)
        {
            // A negative handle means this chunk could not fit the request. The loop then tries
            // the next chunk and returns false after the tail.
            long handle = cur.allocate(normCapacity);
            if (handle >= 0L)
            {
                cur.initBuf(buf, handle, reqCapacity);
                // Allocation may push usage to maxUsage. The chunk is then unlinked and handed to
                // nextList, which passes it further up if usage is higher still.
                if (cur.usage() >= this.maxUsage)
                {
                    this.removeChunk(cur);
                    this.nextList.insertChunk(cur);
                }
                return true;
            }
            PoolChunk<T> next = cur.next;
            if (next == null)
            {
                break;
            }
            cur = next;
        }
        return false;
    }

    public boolean relocateChunk(PoolChunk<T> chunk, long handle)
    {
        // Frees first and checks the new usage afterwards. False means the chunk fell below
        // minUsage and no list down the prevList chain accepted it, leaving it unlinked from every
        // list.
        chunk.free(handle);
        if (chunk.usage() < this.minUsage)
        {
            this.removeChunk(chunk);
            return this.placeInPrevList(chunk);
        }
        return true;
    }

    public final boolean placeChunk(PoolChunk<T> chunk)
    {
        // Recurses down through prevList until it reaches a list whose minUsage the chunk meets;
        // unlike insertChunk, it never moves toward nextList.
        if (chunk.usage() < this.minUsage)
        {
            return this.placeInPrevList(chunk);
        }
        this.addChunkToHead(chunk);
        return true;
    }

    public final boolean placeInPrevList(PoolChunk<T> chunk)
    {
        PoolChunkList<T> temp = this.prevList;
        return temp != null ? temp.placeChunk(chunk) : false;
    }

    public void insertChunk(PoolChunk<T> chunk)
    {
        // Recurses up through nextList until it reaches a list whose maxUsage is above the chunk's
        // usage.
        if (chunk.usage() >= this.maxUsage)
        {
            this.nextList.insertChunk(chunk);
            return;
        }
        this.addChunkToHead(chunk);
    }

    public void addChunkToHead(PoolChunk<T> chunk)
    {
        // Sets parent before linking, so the chunk records which list now holds it.
        chunk.parent = this;
        if (this.head == null)
        {
            this.head = chunk;
            chunk.prev = null;
            chunk.next = null;
        } else
        {
            chunk.prev = null;
            chunk.next = this.head;
            this.head.prev = chunk;
            this.head = chunk;
        }
    }

    /**
     * The chunk must belong to this list, since a non-head chunk needs a non-null prev. The
     * chunk's own prev, next and parent are left unchanged until the next insert overwrites them.
     */
    public final void removeChunk(PoolChunk<T> chunk)
    {
        if (chunk == this.head)
        {
            this.head = chunk.next;
            if (this.head != null)
            {
                this.head.prev = null;
            }
        } else
        {
            PoolChunk<T> next = chunk.next;
            PoolChunk<T> prev = chunk.prev;
            prev.next = next;
            if (next != null)
            {
                next.prev = prev;
            }
        }
    }

    @Override
    public int minUsage()
    {
        // The reported bounds are clamped: minUsage to at least 1 and maxUsage to at most 100. The
        // raw fields, which can lie outside that range, still drive the moves.
        return Math.max(1, this.minUsage);
    }

    @Override
    public int maxUsage()
    {
        return Math.min(this.maxUsage, 100);
    }

    public static int atLeastOne(int i)
    {
        return Math.max(1, i);
    }

    @Override
    public Iterator<PoolChunkMetric> iterator()
    {
        // Copies the chunk references under the arena lock, so the returned iterator walks a
        // snapshot instead of the live links.
        synchronized (this.arena)
        {
            if (this.head == null)
            {
                return PoolChunkList.EMPTY_ITERATOR;
            }
            List<PoolChunkMetric> list = new ArrayList<PoolChunkMetric>();
            PoolChunk<T> cq = this.head;
            do
            {
                list.add(cq);
                cq = cq.next;
            } while (cq != null);
            return list.iterator();
        }
    }

    @Override
    public String toString()
    {
        StringBuilder buf = new StringBuilder();
        synchronized (this.arena)
        {
            if (this.head == null)
            {
                return "none";
            }
            PoolChunk<T> cq = this.head;
            do
            {
                buf.append(cq);
                cq = cq.next;
                if (cq == null)
                {
                    // In a do-while, continue jumps to the condition, which ends the loop after
                    // the last chunk, so no newline trails the output.
                    continue;
                }
                buf.append(StringUtil.NEWLINE);
            } while (cq != null);
        }
        return buf.toString();
    }
}
