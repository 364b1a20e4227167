/*
 * ShadingType codes 1 to 7, one for each shading subclass: function-based, axial, radial,
 * free-form Gouraud, lattice Gouraud, Coons patch and tensor-product patch.
 */
package lanlenor.destinations.pdf.maths.shading;

public class ShadingTypes
{
    private ShadingTypes()
    {
    }

    public final static int FUNCTION_BASED = 1;

    public final static int AXIAL = 2;

    public final static int RADIAL = 3;

    public final static int FREE_FORM_GOURAUD_SHADED_TRIANGLE_MESHES = 4;

    public final static int LATTICE_FORM_GOURAUD_SHADED_TRIANGLE_MESHES = 5;

    public final static int COONS_PATCH_MESHES = 6;

    public final static int TENSOR_PRODUCT_PATCH_MESHES = 7;
}
