/*
 * Implements the RC4 stream cipher. prepare_key runs the key schedule into an rc4_key, and encrypt
 * XORs a buffer in place with the keystream. encrypt saves x and y back so later calls continue
 * the same stream, and applying it again with a fresh key decrypts. All cipher state lives in the
 * caller's rc4_key, not in the RC4 instance.
 */
package lanlenor.licensing;

public class RC4 {

	/* RC4 structure holding encryption state */
	  public static class rc4_key {
	    public byte[] state = new byte[256]; /* 256 byte encryption state */
	    public byte x,y;
	  };
	 
	  
	  private int  buf_size = 1024;	
	  

	  private void swap_byte(byte[] state, int index1, int index2){
	    byte t;
	    t = state[index1];
	    
	    state[index1] = state[index2];
	    state[index2] = t;
	  }
	  
	  public void prepare_key(byte[] key_data_ptr, int key_data_len,  rc4_key key)
	  {
		short counter;
	    int index1;
	    int index2;

	    byte[] state = key.state;
	    
	    // 1. Fill the state with its initial values
	    // i.e. 0x00 -> 0xFF
	    
	    for (counter = 0; counter < 256; counter++) {
	      state[counter] = (byte) counter;
	      
	    }
	    
	    // 2. Create a 256 byte encryption key
	    
	    key.x = 0;
	    key.y = 0;
	    
	    index1 = 0;
	    index2 = 0;
	    
	    for (counter = 0; counter < 256; counter++){    
	      // Bytes are signed in Java, so the mask keeps index2 in 0..255; a state byte 0x80 reads
	      // as -128, and -128 + 5 + 0 masks to 133.
	      index2 = (key_data_ptr[ index1] + state[ counter] + index2) & 0xFF;
	      
	      if (index2 < 0){
	    	  
	    	  int halt =1;
	      }
	      // 3. Swap the elements
	      
	      swap_byte(state, counter, index2);
	      
	      // Cycles through the key bytes; key_data_len must be positive or this divides by zero.
	      index1 = (index1 + 1) % key_data_len;
	    }
	    
	    
	  }
	  
	  public void encrypt(byte[] buffer_ptr, int buffer_len, rc4_key key) {
	    int x;
	    int y;
	    
	    int xorIndex;
	    byte[] state;
	    
	    // The stored bytes sign-extend when read, but the masks below bring them back into range.
	    // A saved x of 200 is stored as -56, and (-56 + 1) & 0xFF gives 201.
	    x = key.x;
	    y = key.y;
	    
	    state = key.state;
	    for (int counter = 0; counter < buffer_len; counter ++){    
	            x = (x + 1) & 0xFF;
	            y = (state[ x] + y) & 0xFF;
	            
	            swap_byte(state, x, y);
	            
	            // The mask is needed because state values are signed; -128 + -128 = -256 masks to
	            // 0.
	            xorIndex = (state[ x] + state[ y]) & 0xFF;
	            
	            int v = buffer_ptr[ counter];
	            v = v  ^ state[ xorIndex];
	            buffer_ptr[ counter] = (byte)v;
	    }
	    
	    key.x = (byte)(0xFF&  x);
	    key.y = (byte)(0xFF &  y);
	  }
	}
