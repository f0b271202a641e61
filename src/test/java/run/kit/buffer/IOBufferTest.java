package run.kit.buffer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.SequenceInputStream;

import org.junit.Test;

public class IOBufferTest {

	/** A stream that has only part of the count at hand (available() 3 of 6) still gives all of it. */
	@Test
	public void aCountIsReadInFullFromAStreamThatDeliversItInChunks() throws Exception {
		SequenceInputStream chunks = new SequenceInputStream(new ByteArrayInputStream(new byte[] { 1, 2, 3 }),
				new ByteArrayInputStream(new byte[] { 4, 5, 6 }));
		IOBuffer buffer = IOBuffer.allocate(6);

		buffer.write(chunks, 6);

		byte[] read = new byte[6];
		buffer.readBytes(read, false);
		assertArrayEquals(new byte[] { 1, 2, 3, 4, 5, 6 }, read);
	}

	/** A bitfield whose length is no whole number of bytes counts each bit of its last byte. */
	@Test
	public void aBitfieldCountsEachBitOfAPartLastByte() throws Exception {
		assertEquals(10, new Bitfield(10, true).countSetBits(true));
		assertEquals(12, new Bitfield(12, false).countSetBits(false));
	}
}
