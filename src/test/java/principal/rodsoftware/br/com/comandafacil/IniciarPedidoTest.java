package principal.rodsoftware.br.com.comandafacil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static principal.rodsoftware.br.com.comandafacil.Telas.*;

import android.app.Dialog;
import android.view.View;

import com.br.rodsoftware.comandafacil2.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import principal.rodsoftware.DAO.CabecalhoPedidoDAO;
import principal.rodsoftware.DAO.MesasDAO;
import principal.rodsoftware.Modelo.Cabecalho_Pedido;
import principal.rodsoftware.Modelo.Mesas;

/** Início rápido: abrir o pedido numa mesa livre e trocar o nome do cliente. */
@RunWith(RobolectricTestRunner.class)
public class IniciarPedidoTest {

    @Test
    public void iniciarAbrePedidoEOcupaMesaEEditarTrocaCliente() {
        IniciarPedido tela = iniciarPedido(3, "ana");

        Mesas mesa = new MesasDAO(tela).DadosMesa("3");
        assertEquals("OCUPADO", mesa.getStatus());
        Cabecalho_Pedido pedido = new CabecalhoPedidoDAO(tela).DadosCabecalhoPedido_ID_Mesa("3");
        assertEquals("ABERTO", pedido.getStatus());
        assertEquals("ANA", pedido.getCliente());
        assertEquals("MESA 03", pedido.getMesa());
        assertEquals("ABERTO", texto(tela, R.id.campoIniciarPed_StatusPedido));
        assertEquals("OCUPADO", texto(tela, R.id.campoIniciarPed_Status));
        assertEquals("ANA", texto(tela, R.id.campoIniciarPed_Cliente));
        assertEquals(View.VISIBLE, tela.findViewById(R.id.layoutIniciarPed_Opcoes).getVisibility());

        tocar(tela, R.id.layoutIniciarPed_EditarCli);
        Dialog editar = dialogo();
        assertEquals("ANA", texto(editar, R.id.campoEditCli_Cliente));
        digitar(editar, R.id.campoEditCli_Cliente, "bia");
        tocar(editar, R.id.layoutEditCli_Salvar);

        assertEquals("BIA", texto(tela, R.id.campoIniciarPed_Cliente));
        assertEquals("BIA", new CabecalhoPedidoDAO(tela).DadosCabecalhoPedido_ID_Mesa("3").getCliente());
    }
}
