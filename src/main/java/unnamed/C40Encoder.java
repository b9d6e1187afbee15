package unnamed;

import com.google.zxing.datamatrix.encoder.HighLevelEncoder;

public final class C40Encoder extends EncoderBase
{
	@Override
	public int getEncodingMode()
	{
		return 3;
	}

	@Override
	public void encode(EncoderContext context)
	{
		StringBuilder buffer = new StringBuilder();
		while (context.hasMoreCharacters())
		{
			int c = context.getCurrentChar();
			context.pos++;

			encodeChar((char) c, buffer);

			if (buffer.length() % 3 != 0)
			{
				continue;
			}
			EncoderBase.writeNextTriplet(context, buffer);
			// Leave this mode as soon as the look-ahead prefers another encodation
			if (HighLevelEncoder.lookAheadTest(context.msg, context.pos, 3) != 3)
			{
				context.newEncoding = 0;
				break;
			}
		}
	
		handleEOD(context, buffer);
	}

	@Override
	public void handleEOD(EncoderContext context, StringBuilder buffer) 
	{
		context.updateSymbolInfo();
		int available = context.symbolInfo.getDataCapacity() - context.getCodewordCount();
		int count = buffer.length();
		context.pos -= count;
		if (context.getRemainingCharacters() > 1 ||
				available > 1 ||
				context.getRemainingCharacters() != available) 
		{
			// Unlatch back to ASCII
			context.codewords.append('\u00fe');
		}
		if (context.newEncoding < 0)
		{
			context.newEncoding = 0;
		}
	}

	@Override
	public int encodeChar(char c, StringBuilder sb) 
	{
		switch (c)
		{
		case ' ':
			sb.append('\u0003');
			return 1;
		case '\r':
			sb.append('\0');
			return 1;
		case '*':
			sb.append('\u0001');
			return 1;
		case '>':
			sb.append('\u0002');
			return 1;
		}
		if (c >= '0' && c <= '9')
		{
			sb.append((char) (c - 48 + 4));
			return 1;
		}
		if (c >= 'A' && c <= 'Z')
		{
			sb.append((char) (c - 65 + 14));
			return 1;
		}
		HighLevelEncoder.a(c);
		throw null;
	}

}
